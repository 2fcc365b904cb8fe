/*
 * Turns a map rectangle into a static Box2D box whose fixture returns this EnemyStop as user data.
 * Contact code reading the fixture can therefore identify the stop.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

/**
 * Static box of category ENEMY_STOP_BIT built from a rectangle map object; other shapes create no body.
 */
public class EnemyStop extends AbstractItem {
    public static int NUMBER = 7;

    public EnemyStop(AbstractScreen screen, MapObject object) {
        super(screen, object);
    }

    @Override
    public void create() {
        if (object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            bodyDef.type = BodyDef.BodyType.StaticBody;
            // Box2D positions by center, so the rectangle's corner is shifted by half its width
            // and height.
            bodyDef.position.set(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

            body = world.createBody(bodyDef);

            // setAsBox takes half extents; a 48x16 rect gives 24x8, so the box spans exactly the
            // rectangle.
            polygonShape.setAsBox(rect.getWidth() / 2, rect.getHeight() / 2);

            fixtureDef.shape = polygonShape;
            fixture = body.createFixture(fixtureDef);

            fixture.setUserData(this);
            // Applies ENEMY_STOP_BIT through the inherited category helper after the fixture
            // exists.
            setCategoryFilter(getCategoryBit());

        }
    }

    @Override
    protected short getCategoryBit() {
        return AbstractItem.ENEMY_STOP_BIT;
    }
}
