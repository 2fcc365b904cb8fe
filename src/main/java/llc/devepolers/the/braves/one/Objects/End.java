/*
 * Marks a level exit as a static Box2D box built from a rectangle map object. The fixture carries
 * this End as user data and END_BIT as its category. The rectangle is kept so that isInside can
 * test whether a body stands within the exit's bounds.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class End extends AbstractItem {
    public static int NUMBER = 5;
    public Rectangle rectangle;

    public End(AbstractScreen screen, MapObject object) {
        super(screen, object);
    }

    @Override
    public void create() {
        // Only rectangle objects build a body and set rectangle, so isInside needs an End made
        // from a rectangle object.
        if (object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            rectangle = rect;
            bodyDef.type = BodyDef.BodyType.StaticBody;
            // Box2D places a body by its center, while the map rectangle gives its lower-left
            // corner and size. A 32x16 rect at (100,50) gets its center at (116,58).
            bodyDef.position.set(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

            body = world.createBody(bodyDef);

            polygonShape.setAsBox(rect.getWidth() / 2, rect.getHeight() / 2);

            fixtureDef.shape = polygonShape;
            fixture = body.createFixture(fixtureDef);
            fixture.setDensity(0);
            fixture.setUserData(this);
            setCategoryFilter(getCategoryBit());

        }
    }

    public boolean isInside(Body player) {
        // x is tested with half the first fixture's radius as a margin on each side; y is tested
        // only at the body center. With rect x 100, width 32 and radius 4, the center x must lie
        // in [102,130].
        return rectangle.x <= player.getPosition().x - player.getFixtureList().get(0).getShape().getRadius()/2 &&
               rectangle.x + rectangle.getWidth() >= player.getPosition().x + player.getFixtureList().get(0).getShape().getRadius()/2 &&
               rectangle.y <= player.getPosition().y &&
               rectangle.y + rectangle.getHeight() >= player.getPosition().y;
    }

    @Override
    protected short getCategoryBit() {
        return AbstractItem.END_BIT;
    }
}
