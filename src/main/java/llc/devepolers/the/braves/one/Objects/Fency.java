/*
 * Turns a map rectangle into a static Box2D box whose fixture returns this Fency as user data.
 * Contact code reading the fixture can therefore identify it.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

/**
 * Static box of category FENCY_BIT spanning a rectangle map object; other shapes leave body null.
 */
public class Fency extends AbstractItem {
    public static int NUMBER = 6;

    public Fency(AbstractScreen screen, MapObject object) {
        super(screen, object);
    }

    @Override
    public void create() {
        if (object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            bodyDef.type = BodyDef.BodyType.StaticBody;
            // Moves from the rectangle's lower-left corner to its center, where Box2D places the
            // body.
            bodyDef.position.set(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

            body = world.createBody(bodyDef);

            // Half extents, so a 64x16 rect yields a 32x8 half box that covers the rectangle
            // exactly.
            polygonShape.setAsBox(rect.getWidth() / 2, rect.getHeight() / 2);

            fixtureDef.shape = polygonShape;
            fixture = body.createFixture(fixtureDef);

            fixture.setUserData(this);
            // The category is set only after createFixture, because the helper works on the
            // fixture.
            setCategoryFilter(getCategoryBit());

        }
    }

    @Override
    protected short getCategoryBit() {
        return AbstractItem.FENCY_BIT;
    }
}
