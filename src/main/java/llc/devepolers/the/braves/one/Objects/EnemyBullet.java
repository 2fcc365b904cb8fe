/*
 * Models a projectile fired by a Magma. The constructor builds a small dynamic circle body at the
 * shooter's facing edge, and update drives it each frame. It flies until stateTime passes 1 s or
 * explode() is called. After that, its fixture is refiltered to DESTROYED_BIT and the burst
 * animation plays. Once destroyTime reaches 0.4 s it asks the screen to remove it, only once, and
 * draw stops rendering it from that point on.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Enemy.Magma;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class EnemyBullet extends Sprite {

    /**
     * destroyed switches update to the burst phase; reallyDestroyed records that removeEnemyBullet
     * was already called.
     */
    public boolean destroyed = false;
    public boolean reallyDestroyed = false;

    /**
     * Units per second applied on every flying frame; the x sign flips when the shooter faces
     * left.
     */
    Vector2 velocity = new Vector2(140, 5);

    public Body b2body;
    public World world;
    Magma magma;
    protected Animation<TextureRegion> flyAnimation;
    protected Animation<TextureRegion> burstAnimation;
    /**
     * Seconds since creation, reset to 0 by explode, used to pick frames from both animations.
     */
    private float stateTime;
    private float destroyTime = 0;
    protected AbstractScreen playScreen;


    public EnemyBullet(AbstractScreen playScreen, Magma magma) {
        this.magma = magma;
        this.playScreen = playScreen;
        world = playScreen.getWorld();
        setAnimations();
        defineBullet();
        this.setBounds(0, 0, 8, 8);
    }

    public void reverseVelocity(boolean x, boolean y) {
        if (x)
            this.velocity.x = -this.velocity.x;
        if (y)
            this.velocity.y = -this.velocity.y;
    }

    private void defineBullet() {
        // While the world is locked inside a step, no body is created and b2body stays null, so
        // the constructor must run outside a world step.
        if(!world.isLocked()) {
            BodyDef bDef = new BodyDef();

            // The spawn point is the magma's right edge, 8 units up; a left-facing magma spawns it
            // at its left edge with x velocity -140.
            float x = magma.getX() + magma.getWidth();
            float y = magma.getY() + 8;

            if (!this.magma.isRight()) {
                x = magma.getX();
                reverseVelocity(true, false);
            }
            bDef.position.set(x, y);

            bDef.type = BodyDef.BodyType.DynamicBody;
            // Marks the body for continuous collision so a fast bullet does not pass through thin
            // fixtures between steps.
            bDef.bullet = true;

            b2body = world.createBody(bDef);

            FixtureDef fDef = new FixtureDef();
            CircleShape shape = new CircleShape();
            shape.setRadius(2);
            shape.setPosition(new Vector2(0, 0));

            fDef.shape = shape;
            fDef.filter.categoryBits = AbstractItem.ENEMY_BULLET_BIT;
            fDef.filter.maskBits = AbstractItem.ENEMY_BULLET_ALL_BIT;

            // Only mass is set, so the center and inertia stay zero. fDef keeps density 0, so the
            // later createFixture does not recompute this mass.
            MassData md = new MassData();
            md.mass = 0.01f;
            b2body.setMassData(md);

            b2body.createFixture(fDef).setUserData(this);
            // The fixture already holds its own shape, so the temporary CircleShape's native
            // memory can be released.
            shape.dispose();
        }
    }

    private void setAnimations() {
        Array<TextureRegion> frames = new Array<>();

        // Each frame is the 16x16 region at the top-left of its texture.
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-1.png"), 16 ,16));
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-2.png"), 16 ,16));
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-3.png"), 16 ,16));
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-4.png"), 16 ,16));
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/FB500-5.png"), 16 ,16));
        // At 0.1 s per frame the five fly frames loop every 0.5 s.
        flyAnimation = new Animation<>(0.1f, frames);

        frames.clear();
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/B500-2.png"), 16 ,16));
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/B500-3.png"), 16 ,16));
        frames.add(new TextureRegion(BravesMain.getTexture("bullet/B500-4.png"), 16 ,16));
        burstAnimation = new Animation<>(0.1f, frames);
    }

    public void update(float dt) {
        stateTime += dt;
        // Lifetime limit: after 1 s the bullet enters the burst phase even if it hit nothing.
        if(stateTime > 1f) {
            destroyed = true;
        }
        if(!destroyed) {
            // The velocity is reapplied every frame, so gravity and contacts never change the
            // straight path.
            b2body.setLinearVelocity(velocity);
            // Centers the 8x8 sprite on the body, so it sits 4 units left of and below the body
            // center.
            setPosition(b2body.getPosition().x - getWidth()/2, b2body.getPosition().y - getHeight()/2);
            TextureRegion frame = flyAnimation.getKeyFrame(stateTime, true);
            setRegion(frame);
        } else {
            destroyTime += dt;
            // Set again on every destroyed frame: category DESTROYED_BIT with mask PLAYER_ALL_BIT,
            // so the bullet stops colliding as an enemy bullet.
            Filter filter = new Filter();
            filter.categoryBits = AbstractItem.DESTROYED_BIT;
            filter.maskBits = AbstractItem.PLAYER_ALL_BIT;
            b2body.getFixtureList().get(0).setFilterData(filter);
            // burstAnimation does not loop. After explode() it starts from its first frame; after
            // a timeout, stateTime is already past 1 s, so it shows its last frame.
            TextureRegion frame = burstAnimation.getKeyFrame(stateTime, false);
            setRegion(frame);
        }

        // Three burst frames of 0.1 s take 0.3 s, so removal at 0.4 s comes after the burst has
        // ended.
        if(destroyed && destroyTime >= 0.4f) {
            if(!reallyDestroyed && b2body != null) {
                playScreen.removeEnemyBullet(this);
                reallyDestroyed = true;
            }
        }
    }


    /**
     * Restarting stateTime makes the burst play from its first frame; destroyTime is not reset.
     */
    public void explode() {
        this.destroyed = true;
        this.stateTime = 0;
    }

    @Override
    public void draw(Batch batch) {
        // Hides the bullet on the same 0.4 s limit that triggers removal, even before the screen
        // acts on it.
        if(!reallyDestroyed && destroyTime < 0.4f) {
            super.draw(batch);
        }
    }
}
