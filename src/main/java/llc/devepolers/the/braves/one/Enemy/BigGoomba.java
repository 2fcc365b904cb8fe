/*
 * A larger, tougher enemy: it takes six hits, its sprite is 32 by 34, and it walks at 50 instead
 * of the base 40. The constructor picks idle and run animations from the screen's atlas using the
 * map object's lvl value, with one set each for 1, 2 and 3. Each update advances the timer, lets
 * Enemy.destroy handle death, then either walks with a direction-flipped run frame or stands
 * through an idle stretch. defineEnemy, called from the Enemy constructor, builds a two-fixture
 * body in the big-enemy collision category.
 */
package llc.devepolers.the.braves.one.Enemy;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class BigGoomba extends Enemy {
    public static int NUMBER = 12;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> idleAnimation;
    private Array<TextureRegion> frames;
    private Random random = new Random();
    private int idleCount = 0;
    private boolean runningRight = true;

    public BigGoomba(AbstractScreen screen, MapObject object){
        super(screen,object);
        // Replaces the base health of 1. hit() flags destruction on the sixth call.
        health = 6;
        frames = new Array<TextureRegion>();

        // Set after super(), which already assigned the default (40, -40), so this value is the
        // one that stays.
        velocity = new Vector2(50, -40);

        if( getLvl() == 1 ){
            // Each frame is the 32 by 34 area at the origin of its atlas region.
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_idle_anim_f0"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_idle_anim_f1"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_idle_anim_f2"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_idle_anim_f3"), 0, 0, 32, 34));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
            // Emptied so the same array can collect the run frames next.
            frames.clear();

            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_run_anim_f0"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_run_anim_f1"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_run_anim_f2"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_zombie_run_anim_f3"), 0, 0, 32, 34));
            walkAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        if( getLvl() == 2 ){
            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_idle_anim_f0"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_idle_anim_f1"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_idle_anim_f2"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_idle_anim_f3"), 0, 0, 32, 34));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
            frames.clear();

            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_run_anim_f0"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_run_anim_f1"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_run_anim_f2"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("ogre_run_anim_f3"), 0, 0, 32, 34));
            walkAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        if( getLvl() == 3 ){
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_idle_anim_f0"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_idle_anim_f1"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_idle_anim_f2"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_idle_anim_f3"), 0, 0, 32, 34));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
            frames.clear();

            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_run_anim_f0"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_run_anim_f1"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_run_anim_f2"), 0, 0, 32, 34));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("big_demon_run_anim_f3"), 0, 0, 32, 34));
            walkAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        stateTime = 0f;
        // Keeps the map position Enemy set and applies this size. defineEnemy had already used
        // that position during super().
        setBounds(getX(), getY(), 32, 34);
        setToDestroy = false;
        destroyed = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Runs before the alive check, so a kill flagged since the last update stops movement in
        // this same frame.
        destroy(dt);
        if ( !destroyed ) {

            // mostly walk; occasionally stand idle for a while
            if (random.nextInt(150) < 149 && idleCount == 0) {
                // Reapplied every update, so a reverseVelocity call takes effect on the next one.
                // The constant -40 on y keeps the body moving down.
                b2body.setLinearVelocity(velocity);
                setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
                TextureRegion kf = walkAnimation.getKeyFrame(stateTime, true);

                // Frames are flipped in place. The isFlipX checks stop a frame from toggling again
                // each time the loop comes back to it, and runningRight carries the facing from
                // one update to the next.
                if ((b2body.getLinearVelocity().x < 0 || !runningRight) && !kf.isFlipX()) {
                    kf.flip(true, false);
                    runningRight = false;
                } else if ((b2body.getLinearVelocity().x > 0 || runningRight) && kf.isFlipX()) {
                    kf.flip(true, false);
                    runningRight = true;
                }
                setRegion(kf);
            } else {
                // Trace: a failed 1-in-150 roll with idleCount at 0 sets it to 50, then drops it
                // to 49. The walk test keeps failing while idleCount is nonzero, so 49 more idle
                // updates bring it to 0. That makes 50 idle updates in all.
                if (idleCount == 0) idleCount = 50;
                idleCount--;
                // Stops sideways motion but keeps the same downward speed as walking.
                b2body.setLinearVelocity(new Vector2(0f, -40f));
                setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
                // Idle frames are never flipped, so the idle pose always shows the atlas
                // orientation.
                setRegion(idleAnimation.getKeyFrame(stateTime, true));
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        // Uses the map position that Enemy.create set before calling defineEnemy.
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(6);
        // The circle has radius 6 and is centred 11 units below the body origin, so it overlaps
        // the lower part of the box added below.
        shape.setPosition( new Vector2(0,-11));
        fdef.shape = shape;
        // collision category and mask bits
        fdef.filter.categoryBits = AbstractItem.BIG_ENEMY_BIT;
        fdef.filter.maskBits = AbstractItem.BIG_ENEMY_ALL_BIT;

        // The user data ties contacts on this fixture back to this enemy.
        b2body.createFixture(fdef).setUserData(this);

        PolygonShape polygonShape = new PolygonShape();
        // A box 10 wide from y -10 to 3. fdef is reused, so it gets the same collision bits as the
        // circle.
        polygonShape.set( new Vector2[] { new Vector2( -5, -10 ), new Vector2( 5,-10 ), new Vector2( 5,3 ), new Vector2( -5,3)} );
        fdef.shape = polygonShape;
        MassData md = new MassData();
        md.mass = 0.2f;
        // Sets the mass directly to 0.2 instead of deriving it from fixture density.
        b2body.setMassData(md);
        b2body.createFixture(fdef).setUserData(this);
        // The shapes are disposed once createFixture has used them.
        shape.dispose();
        polygonShape.dispose();
    }

    @Override
    public void draw(Batch batch) {
        // Drawn while alive and for one second after death, because destroy resets stateTime to 0
        // when it switches to the skull.
        if( !destroyed || stateTime < 1 )
            super.draw(batch);
    }
}
