/*
 * Magma is a stationary-looking shooting enemy whose sprite depends on the level. The constructor
 * builds a four-frame idle animation for level 1, 2 or 3. Each update fires a bullet through the
 * screen about once per second, moves the sprite onto its Box2D body and picks the current frame,
 * mirrored when the map object is not marked as facing right. defineEnemy and extraOptions
 * override Enemy to build and then activate the body. draw stops showing the sprite once destroyed
 * is set, unless stateTime is still below 1.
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

import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Magma extends Enemy {

    /**
     * Index of the map layer whose objects become Magma enemies; MapRendererHelper.create reads
     * this layer.
     */
    public static int NUMBER = 16;
    /**
     * Seconds since the last shot, compared against a one-second threshold in update.
     */
    float sinceShot = 0;


    private Array<TextureRegion> frames = new Array<TextureRegion>();
    private Animation<TextureRegion> idleAnimation;


    public Magma(AbstractScreen screen, MapObject object) {
        super(screen, object);
        // Each level block cuts 16-pixel-wide sub-regions from (0,0) of the named atlas regions:
        // 24 high for level 1 and 16 high for levels 2 and 3. At 0.1 s per frame, the four-frame
        // loop lasts 0.4 s.
        if (getLvl() == 1) {
            frames.add(new TextureRegion(screen.getAtlas().findRegion("chort_idle_anim_f0"), 0, 0, 16, 24));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("chort_idle_anim_f1"), 0, 0, 16, 24));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("chort_idle_anim_f2"), 0, 0, 16, 24));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("chort_idle_anim_f3"), 0, 0, 16, 24));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        if (getLvl() == 2) {
            frames.add(new TextureRegion(screen.getAtlas().findRegion("swampy_idle_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("swampy_idle_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("swampy_idle_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("swampy_idle_anim_f3"), 0, 0, 16, 16));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
        }

        if (getLvl() == 3) {
            frames.add(new TextureRegion(screen.getAtlas().findRegion("zombie_idle_anim_f0"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("zombie_idle_anim_f1"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("zombie_idle_anim_f2"), 0, 0, 16, 16));
            frames.add(new TextureRegion(screen.getAtlas().findRegion("zombie_idle_anim_f3"), 0, 0, 16, 16));
            idleAnimation = new Animation<TextureRegion>(0.1f, frames);
        }
        // Starting at 0 makes the animation begin on its first frame.
        stateTime = 0;
        // Bounds match the level's frame size: 16x24 for level 1, 16x16 otherwise.
        setBounds(getX(), getY(), 16, getLvl() == 1 ? 24 : 16);
        setToDestroy = false;
        destroyed = false;
    }


    @Override
    public void update(float delta) {
        sinceShot += delta;
        // The counter resets to 0 instead of subtracting 1, so the overshoot is dropped. With a
        // delta of 0.016 it passes 1 on the 63rd frame (1.008), which gives one shot roughly each
        // second.
        if (sinceShot > 1) {
            sinceShot = 0;
            screen.newEnemyBullet(this);
        }
        stateTime += delta;
        // destroy runs every frame, before the check below, so the body sync and frame choice
        // happen only while destroyed is still false.
        destroy(delta);
        if (!destroyed) {
            // Centres the sprite on the body. A level-1 body at (100, 50) with a 16x24 sprite puts
            // the sprite's corner at (92, 38).
            setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
            // Looping key frame: a stateTime of 0.45 gives index 4, and 4 mod 4 wraps to frame 0.
            TextureRegion frame = idleAnimation.getKeyFrame(stateTime, true);
            if (isRight()) {
                setRegion(frame);
            } else {
                // flip toggles the region, so without this check a left-facing frame would flip
                // back to the right each time it comes round.
                if (!frame.isFlipX()) {
                    frame.flip(true, false);
                }
                setRegion(frame);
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
        // A circle of radius 6 placed 5 units below the body origin, so its lowest point is 11
        // units below that origin.
        shape.setRadius(6);
        shape.setPosition(new Vector2(0, -5));
        fdef.shape = shape;
        fdef.filter.categoryBits = AbstractItem.ENEMY_BIT;
        // The fixture collides only with the categories in SMALL_ENEMY_ALL_BIT.
        fdef.filter.maskBits = AbstractItem.SMALL_ENEMY_ALL_BIT;
        // The mass is set directly on the body rather than derived from a fixture density.
        MassData massData = new MassData();
        massData.mass = 0.09f;
        b2body.setMassData(massData);
        // Storing this as user data lets WorldContactListener cast the fixture back to Enemy.
        b2body.createFixture(fdef).setUserData(this);
        // The shape can be disposed here because Box2D copies it into the fixture.
        shape.dispose();
    }

    @Override
    protected void extraOptions() {
        b2body.setActive(true);
    }

    /**
     * Reads the optional boolean "right" property of the map object. When the property is absent,
     * the enemy faces right.
     */
    public boolean isRight() {
        Boolean right = true;
        if (object.getProperties().get("right", Boolean.class) != null) {
            right = object.getProperties().get("right", Boolean.class);
        }
        return right;
    }

    @Override
    public void draw(Batch batch) {
        if (!destroyed || stateTime < 1) {
            super.draw(batch);
        }
    }
}
