/*
 * Base for playable heroes: a libGDX Sprite that follows a Box2D body and picks its animation
 * frame from the body's motion. The constructor builds the body through definePlayer and then the
 * animations through the subclass define hooks, so both exist before the first update. Each update
 * moves the sprite onto the body and calls getFrame. getFrame asks getState for a state, advances
 * or resets stateTimer and mirrors the frame to match facing. hit lowers health and knocks the
 * body back; on death it changes every fixture's filter.
 */
package llc.devepolers.the.braves.one.Heroes;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;

import llc.devepolers.the.braves.one.Helper.GameData;
import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public abstract class AbstractHeroes extends Sprite {
    /**
     * Decides facing in getFrame: a frame is mirrored to the left only while this is false, and
     * back to the right only while it is true.
     */
    public boolean newRunningRight = true;
    public State currentState;
    public State previousState;
    public World world;
    public Body b2body;
    public int maxHealth = 3;
    public int health = 2;
    static public int NUMBER = 11;
    /**
     * Facing as last applied by the flip in getFrame; subclasses read it to place held items.
     */
    public boolean runningRight;
    protected TextureRegion playerStand;
    protected Animation<TextureRegion> playerRun;
    protected Animation<TextureRegion> playerJump;
    protected boolean isDead;
    protected AbstractScreen playScreen;
    protected MapObject object;
    protected Animation<TextureRegion> playerIdle;
    protected Animation<TextureRegion> playerFalling;
    /**
     * Seconds spent in the current state; getFrame feeds it to the animations and resets it to 0
     * on a state change.
     */
    protected float stateTimer;
    protected boolean isHide = false;

    public AbstractHeroes(AbstractScreen playScreen, MapObject object) {
        this.playScreen = playScreen;
        this.world = playScreen.getWorld();
        this.object = object;
        currentState = State.STANDING;
        previousState = State.STANDING;
        stateTimer = 0;
        runningRight = true;
        // The body comes first because subclass overrides of definePlayer add fixtures to b2body;
        // all these calls run before any subclass constructor code.
        definePlayer();
        defineRun();
        defineJump();
        defineStanding();
        defineIdle();
        defineFalling();
        // 16 by 28 matches the frame regions; update uses this size to centre the sprite on the
        // body.
        this.setBounds(0, 0, 16, 28);
    }

    public void update(float dt) {
        // Centres the sprite on the body, then lowers it 5 units.
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2 - 5);
        setRegion(getFrame(dt));
    }

    /**
     * Hook: when haveExtraOptions returns true, the region returned here replaces the state's
     * frame in getFrame.
     */
    protected TextureRegion extraOptions(float dt) {
        return null;
    }

    protected boolean haveExtraOptions(float dt) {
        return false;
    }

    protected TextureRegion getFrame(float dt) {
        TextureRegion region;
        currentState = getState();
        // Jump and fall play once and hold their last frame, while run and idle loop. With 0.1 s
        // frames, a hero 0.25 s into RUNNING shows run frame 2.
        switch (currentState) {
            case JUMPING:
                region = playerJump.getKeyFrame(stateTimer);
                break;
            case RUNNING:
                region = playerRun.getKeyFrame(stateTimer, true);
                break;
            case FALLING:
                region = playerFalling.getKeyFrame(stateTimer);
                break;
            // DEAD has no case of its own and shows the idle loop.
            case STANDING:
            default:
                region = playerIdle.getKeyFrame(stateTimer, true);
                break;
        }
        if (haveExtraOptions(dt)) {
            region = extraOptions(dt);
        }
        // Each animation frame is its own TextureRegion, and flip changes it in place, so each
        // returned frame is checked and mirrored separately until it matches newRunningRight.
        if ((b2body.getLinearVelocity().x < 0 || !runningRight) && !region.isFlipX() && !newRunningRight) {
            region.flip(true, false);
            runningRight = false;
        } else if ((b2body.getLinearVelocity().x > 0 || runningRight) && region.isFlipX() && newRunningRight) {
            region.flip(true, false);
            runningRight = true;
        }
        // A state held over calls of 0.016 s grows the timer by 0.016 each call; any change
        // restarts the animation at time 0.
        stateTimer = currentState == previousState ? stateTimer + dt : 0;
        previousState = currentState;
        return region;
    }

    /**
     * Checked in priority order. currentState still holds the last frame's state here, so a hero
     * that stops just after a jump, with no speed at all, reads as FALLING for one frame and then
     * STANDING.
     */
    private State getState() {
        if (isDead)
            return State.DEAD;
        // Heroes that are not the screen's current player always show the idle loop, whatever
        // their motion.
        if (playScreen.currentPlayer != this)
            return State.STANDING;
        else if (b2body.getLinearVelocity().y > 0)
            return State.JUMPING;
        else if (b2body.getLinearVelocity().y < 0)
            return State.FALLING;
        else if (b2body.getLinearVelocity().x != 0)
            return State.RUNNING;
        else if (currentState == State.JUMPING)
            return State.FALLING;
        else
            return State.STANDING;
    }

    protected void definePlayer() {
        BodyDef bdef = new BodyDef();
        // Any other kind of map object leaves the body at the world origin.
        if (object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            bdef.position.set(rect.getX(), rect.getY());
        }
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        // A circle of radius 6 centred 12 below the body origin. It is the body's first fixture,
        // index 0, which Knight relies on.
        shape.setRadius(6f);
        shape.setPosition(new Vector2(0, -12));
        fdef.shape = shape;
        fdef.filter.categoryBits = AbstractItem.PLAYER_BIT;
        fdef.filter.maskBits = AbstractItem.PLAYER_ALL_BIT;
        // The user data lets contact handling get the hero back from the fixture.
        b2body.createFixture(fdef).setUserData(this);
        // The fixture keeps its own copy of the shape, so the shape can be freed here.
        shape.dispose();
    }

    protected abstract void defineRun();

    protected abstract void defineJump();

    protected abstract void defineStanding();

    protected abstract void defineIdle();

    protected abstract void defineFalling();

    public boolean isDead() {
        return isDead;
    }

    public float getStateTimer() {
        return stateTimer;
    }

    public void hit(boolean isRight) {
        health--;
        // Only the hit that takes health to exactly 0 kills. With the default 2, the second hit
        // does.
        if (health == 0)
            isDead = true;
        // Knockback impulse: 300 sideways, toward the right when isRight and the left otherwise,
        // plus 400 upward.
        float direct = -300;
        if (isRight)
            direct = 300;
        if (isDead) {
            // a dead hero stops colliding with the world
            Filter filter = new Filter();
            filter.maskBits = AbstractItem.DESTROYED_BIT;
            for (Fixture fixture : b2body.getFixtureList()) {
                fixture.setFilterData(filter);
            }
        }
        playScreen.controller.updateHealth();
        b2body.applyLinearImpulse(new Vector2(direct, 400), b2body.getWorldCenter(), true);
        if (GameData.getSound())
            playDmg();
    }

    protected abstract void playDmg();

    public enum State {
        FALLING, JUMPING, STANDING, RUNNING, DEAD
    }
}
