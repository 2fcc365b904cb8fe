/*
 * A small enemy that keeps the base class's single point of health and its (40, -40) velocity,
 * drawn as a 16 by 16 sprite. The constructor chooses idle and run animations from the atlas by
 * lvl 1, 2 or 3. Each update advances the timer, runs Enemy.destroy, then either walks or idles.
 * defineEnemy builds one circle fixture in the enemy collision category and gives the body a fixed
 * mass.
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
import com.badlogic.gdx.utils.Array;

import java.util.Random;

import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Goomba extends Enemy {
    public static int NUMBER = 10;
    private Animation<TextureRegion> walkAnimation;
    private Animation<TextureRegion> idleAnimation;
    private Array<TextureRegion> frames;
    private Random random = new Random();
    private int idleCount = 0;
    private boolean runningRight = true;

    public Goomba(AbstractScreen screen, MapObject object){
        super(screen,object);
        // Health and velocity are not set here, so the Enemy defaults apply: one hit destroys it,
        // and it walks at 40.
        frames = new Array<TextureRegion>();

        // getLvl gives 1 when the map object has no lvl, so this first set is the fallback.
        if( getLvl() == 1 ){
            // Each frame is the 16 by 16 area at the origin of its atlas region.
            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_idle_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_idle_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_idle_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_idle_anim_f3"), 0, 0, 16, 16));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
            // Emptied so the run frames can reuse the array.
            frames.clear();

            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_run_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_run_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_run_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("goblin_run_anim_f3"), 0, 0, 16, 16));
            walkAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        if( getLvl() == 2 ){
            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_idle_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_idle_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_idle_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_idle_anim_f3"), 0, 0, 16, 16));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
            frames.clear();

            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_run_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_run_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_run_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("muddy_run_anim_f3"), 0, 0, 16, 16));
            walkAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        if( getLvl() == 3 ){
            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_idle_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_idle_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_idle_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_idle_anim_f3"), 0, 0, 16, 16));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
            frames.clear();

            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_run_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_run_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_run_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("skelet_run_anim_f3"), 0, 0, 16, 16));
            walkAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        stateTime = 0f;
        // The size is applied only now. defineEnemy ran inside super() with just the map position.
        setBounds(getX(), getY(), 16, 16);
        setToDestroy = false;
        destroyed = false;
    }

    @Override
    public void update(float dt) {
        stateTime += dt;
        // Checked before movement, so a kill takes effect in the same update.
        destroy(dt);
        if ( !destroyed ) {

            // mostly walk; occasionally stand idle for a while
            if (random.nextInt(100) < 99 && idleCount == 0) {
                // Reapplied each update, so a reverseVelocity call shows up on the next one.
                b2body.setLinearVelocity(velocity);
                setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
                TextureRegion kf = walkAnimation.getKeyFrame(stateTime, true);

                // Frames are mirrored in place. isFlipX stops a frame from flipping back every
                // time it repeats, and runningRight remembers the facing between updates.
                if ((b2body.getLinearVelocity().x < 0 || !runningRight) && !kf.isFlipX()) {
                    kf.flip(true, false);
                    runningRight = false;
                } else if ((b2body.getLinearVelocity().x > 0 || runningRight) && kf.isFlipX()) {
                    kf.flip(true, false);
                    runningRight = true;
                }
                setRegion(kf);
            } else {
                // Trace: a failed 1-in-100 roll sets 30 and drops it to 29. The walk test then
                // fails until idleCount is back to 0, giving 30 idle updates in all.
                if (idleCount == 0) idleCount = 30;
                idleCount--;
                // Stops sideways motion but keeps the -40 downward speed.
                b2body.setLinearVelocity(new Vector2(0f, -40f));
                setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
                // Idle frames are never flipped, so they always face the atlas direction.
                setRegion(idleAnimation.getKeyFrame(stateTime, true));
            }
        }
    }

    @Override
    protected void defineEnemy() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);

        FixtureDef fdef = new FixtureDef();
        CircleShape shape = new CircleShape();
        shape.setRadius(6);
        // The circle has radius 6, so it is 12 across, and it is centred 2 units below the body
        // origin.
        shape.setPosition( new Vector2(0,-2));
        fdef.shape = shape;
        // collision category and mask bits
        fdef.filter.categoryBits = AbstractItem.ENEMY_BIT;
        fdef.filter.maskBits = AbstractItem.SMALL_ENEMY_ALL_BIT;
        MassData md = new MassData();
        md.mass = 0.09f;
        // The mass is fixed at 0.09 before the only fixture is created, less than half of
        // BigGoomba's 0.2.
        b2body.setMassData(md);
        b2body.createFixture(fdef).setUserData(this);
        // Disposed once the fixture has been created from it.
        shape.dispose();
    }

    @Override
    public void draw(Batch batch) {
        // The skull stays visible for one second after death, since destroy restarted stateTime at
        // 0.
        if( !destroyed || stateTime < 1 )
            super.draw(batch);
    }
}
