/*
 * Builds a dynamic Box2D platform from a rectangle map object. It moves vertically by default, or
 * horizontally when the map's horizontal property is true. The constructor picks the starting
 * velocity, builds the body at the rectangle's corner and sets the sprite to 32x16. update
 * reapplies the current velocity every frame and aligns the sprite with the body. The direction
 * changes only through reverseVelocity.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class MovingPlatform extends Sprite {

    public static int NUMBER = 18;
    public boolean destroyed = false;
    public boolean reallyDestroyed = false;

    /**
     * Vertical platforms start at 25 units per second upward; horizontal ones are reassigned
     * (25,5) in the constructor.
     */
    Vector2 velocity = new Vector2(0, 25);

    public Body b2body;
    public World world;

    protected Animation<TextureRegion> animation;
    protected Animation<TextureRegion> anim2;
    private float stateTime;
    private float destroyTime = 0;
    protected AbstractScreen playScreen;
    protected MapObject object;


    public MovingPlatform(AbstractScreen playScreen, MapObject object) {
        this.object = object;
        this.playScreen = playScreen;
        world = playScreen.getWorld();
        if(getHorizontal()) {
            velocity = new Vector2(25, 5);
        }
        setAnimations();
        definePlatform();
        this.setBounds(0, 0, 32, 16);
    }

    /**
     * The x and y arguments are ignored. A horizontal platform negates x and keeps y at 5. A
     * vertical one moving up switches to 15 downward, otherwise to 25 upward, so it descends
     * slower than it rises.
     */
    public void reverseVelocity(boolean x, boolean y) {
        if(getHorizontal()) {
            this.velocity.x = -this.velocity.x;
        } else {
            if (velocity.y > 0) {
                velocity = new Vector2(0, -15);
            } else {
                velocity = new Vector2(0, 25);
            }
        }
    }

    private void definePlatform() {
        // When the world is locked, no body is created and b2body stays null, so construction must
        // happen outside a world step.
        if(!world.isLocked()) {
            BodyDef bDef = new BodyDef();
            // For a non-rectangle object the body stays at the BodyDef default position (0,0).
            if(object instanceof RectangleMapObject) {
                Rectangle rect = ((RectangleMapObject) object).getRectangle();
                setPosition(rect.getX(), rect.getY());
                // The body goes at the rectangle's lower-left corner, not its center as in the
                // static boxes.
                bDef.position.set(rect.getX(), rect.getY());
            }

            bDef.type = BodyDef.BodyType.DynamicBody;

            b2body = world.createBody(bDef);

            FixtureDef fDef = new FixtureDef();
            PolygonShape shape = new PolygonShape();
            // A box 31 wide and 4 tall around the body origin, from x -15.5 to 15.5 and y -1 to 3.
            shape.set(new Vector2[]{new Vector2(-15.5f, -1), new Vector2(15.5f, -1), new Vector2(15.5f, 3), new Vector2(-15.5f, 3)});

            fDef.shape = shape;
            fDef.filter.categoryBits = AbstractItem.BRICK_BIT;
            fDef.filter.maskBits = AbstractItem.PLATFORM_ALL_BIT;

            MassData md = new MassData();

            // The fixture keeps density 0, so this mass of 142 survives the later createFixture.
            md.mass = 142.0F;
            b2body.setMassData(md);

            b2body.createFixture(fDef).setUserData(this);
            shape.dispose();
        }
    }

    private void setAnimations() {
        Array<TextureRegion> frames = new Array<>();

        // A single 16x16 frame, so the looping animation always shows the same image.
        frames.add(new TextureRegion(BravesMain.getTexture("platform.png"), 16 ,16));
        animation = new Animation<>(0.1f, frames);
    }

    public void update(float dt) {
        stateTime += dt;

            TextureRegion frame = animation.getKeyFrame(stateTime, true);
            // The velocity is reset every frame, so gravity and pushes from other bodies never
            // build up.
            b2body.setLinearVelocity(velocity);
            // Centers the sprite on the body horizontally with its bottom at body y; a body at
            // (100,40) puts the sprite at (84,40).
            setPosition(b2body.getPosition().x - getWidth()/2, b2body.getPosition().y - getHeight()/2 + 8);
            setRegion(frame);
    }


    public void explode() {
        this.destroyed = true;
        this.stateTime = 0;
    }

    public Boolean getHorizontal() {
        // A missing property counts as vertical movement.
        Boolean horizontal = object.getProperties().get("horizontal", Boolean.class);
        if (horizontal == null) return false;
        return horizontal;
    }

    @Override
    public void draw(Batch batch) {
            super.draw(batch);
    }
}
