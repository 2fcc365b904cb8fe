/*
 * Static, invisible ground built from either a rectangle or a polygon map object and put in the
 * brick category with an accept-all mask. Rectangles become a box centered on the rectangle's
 * middle. Polygons keep their local vertices and put the body at the polygon's position. Any other
 * object type creates no body.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.PolygonMapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.math.Polygon;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Brick extends AbstractItem {

	public static int NUMBER = 3;


	public Brick(AbstractScreen playScreen, MapObject object) {
		super(playScreen, object);

	}

	public void create() {

		if (object instanceof RectangleMapObject) {

			Rectangle rectangle = ((RectangleMapObject) object).getRectangle();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			// Box2D builds the box around the body center, so the rectangle's lower-left corner is
			// moved by half its size: x=32 and width=64 give a center x of 64.
			bodyDef.position.set(rectangle.getX() + rectangle.getWidth() / 2, rectangle.getY() + rectangle.getHeight() / 2);
			body = world.createBody(bodyDef);
			polygonShape.setAsBox(rectangle.getWidth() / 2, rectangle.getHeight() / 2);
			fixtureDef.shape = polygonShape;
			fixture = body.createFixture(fixtureDef);
			fixture.setUserData(this);
			setCategoryFilter(getCategoryBit());
		}
		if (object instanceof PolygonMapObject) {
			Polygon p = ((PolygonMapObject) object).getPolygon();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			bodyDef.position.set(p.getX(), p.getY());
			body = world.createBody(bodyDef);
			// The vertices stay relative to the polygon's position, which becomes the body origin.
			polygonShape.set(p.getVertices());
			fixtureDef.shape = polygonShape;
			fixture = body.createFixture(fixtureDef);
			fixture.setUserData(this);
			setCategoryFilter(getCategoryBit());
		}


	}


	protected short getCategoryBit() {
		return AbstractItem.BRICK_BIT;
	}
}
