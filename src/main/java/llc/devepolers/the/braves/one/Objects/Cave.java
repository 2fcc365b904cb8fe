/*
 * A static rectangular hiding area in the cave category that keeps its map rectangle for the
 * overlap test the thief uses when hiding. No player-side mask in AbstractItem includes CAVE_BIT,
 * so heroes pass through caves instead of colliding with them.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Cave extends AbstractItem {
    public static int NUMBER = 9;
    public Rectangle rectangle;

    public Cave(AbstractScreen screen, MapObject object) {
        super(screen, object);

    }

    public void create() {

        if (object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            // Kept for isInside. The field has no initializer, so the value set here during the
            // base constructor survives.
            this.rectangle = rect;
            bodyDef.type = BodyDef.BodyType.StaticBody;
            bodyDef.position.set(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);
            body = world.createBody(bodyDef);

            polygonShape.setAsBox(rect.getWidth() / 2, rect.getHeight() / 2);
            fixtureDef.shape = polygonShape;
            fixture = body.createFixture(fixtureDef);
            // A static body has no mass, so clearing the density changes nothing for it.
            fixture.setDensity(0);
            fixture.setUserData(this);
            setCategoryFilter(getCategoryBit());
        }

    }

    public boolean isInside(Body body) {
        // Horizontally, the body's x must lie inside the rectangle shrunk by half of the first
        // fixture's shape radius on each side; vertically, only its center is checked. With x=100,
        // width=32 and radius 4, the body's x must fall between 102 and 130.
        return rectangle.x <= body.getPosition().x - body.getFixtureList().get(0).getShape().getRadius() / 2
                && rectangle.x + rectangle.getWidth() >= body.getPosition().x + body.getFixtureList().get(0).getShape().getRadius() / 2
		        && rectangle.y <= body.getPosition().y
		        && rectangle.y + rectangle.getHeight() >= body.getPosition().y;
    }


    @Override
    protected short getCategoryBit() {
        return AbstractItem.CAVE_BIT;
    }
}
