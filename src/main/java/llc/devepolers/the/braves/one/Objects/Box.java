/*
 * A pushable crate: a sprite drawn from box.png that follows a dynamic 16 by 16 Box2D body placed
 * at the map rectangle's lower-left corner. create() must run before defineBox, because defineBox
 * takes the body position from the sprite position that create() sets. setBounds afterwards resets
 * the sprite to the origin until the first update moves it back onto the body.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.graphics.g2d.Animation;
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

public class Box extends Sprite {

    public Body b2body;
    public World world;
    protected Animation<TextureRegion> animation;
    private float stateTime;
    private float destroyTime = 0;
    protected AbstractScreen playScreen;
    MapObject object;

    public static int NUMBER = 19;

    public Box(AbstractScreen playScreen, MapObject object) {

        this.playScreen = playScreen;
        this.world = playScreen.getWorld();
        this.object = object;
        create();
        setAnimations();
        defineBox();

        setBounds(0, 0, 16 , 16 );
    }

    private void create() {
        // Non-rectangle objects leave the sprite at (0, 0), so the body is created there.
        if (object instanceof RectangleMapObject) {
            Rectangle rectangle = ((RectangleMapObject) object).getRectangle();
            setPosition(rectangle.getX(), rectangle.getY());

        }
    }


    private void defineBox() {
        BodyDef bdef = new BodyDef();
        bdef.position.set(getX(), getY());
        bdef.type = BodyDef.BodyType.DynamicBody;
        b2body = world.createBody(bdef);


        FixtureDef fdef = new FixtureDef();
        PolygonShape shape = new PolygonShape();

        // A square centered on the body with half-size 8, matching the 16 pixel sprite.
        shape.set(new Vector2[]{new Vector2(-8, -8), new Vector2(8, -8), new Vector2(8, 8), new Vector2(-8, 8)});

        fdef.shape = shape;
        // Boxes join the brick category, so heroes can stand on them, and their mask takes in
        // everything the player meets plus players.
        fdef.filter.categoryBits = AbstractItem.BRICK_BIT;
        fdef.filter.maskBits = AbstractItem.BOX_ALL_BIT;
        b2body.createFixture(fdef).setUserData(this);

        MassData massData = new MassData();
        // Replaces the density-derived mass, making a box 5.2 times as heavy as a hero body of
        // mass 1 such as the thief.
        massData.mass = 5.2f;
        b2body.setMassData(massData);
        shape.dispose();
    }

    private void setAnimations() {
        Array<TextureRegion> frames = new Array<TextureRegion>();
        frames.add(new TextureRegion(BravesMain.getTexture("box.png"), 16, 16));
        animation = new Animation<TextureRegion>(0.1f, frames);
    }

    public void update(float dt) {
        stateTime += dt;

        TextureRegion region = animation.getKeyFrame(stateTime, true);
        // Turns the body's center into the sprite's lower-left corner: a body at (40, 24) draws
        // the sprite from (32, 16).
        setPosition(b2body.getPosition().x - getWidth() / 2, b2body.getPosition().y - getHeight() / 2);
        setRegion(region);
    }

}
