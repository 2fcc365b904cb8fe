/*
 * A static switch built from a rectangle map object in the button category. onTouch swaps the map
 * tile under it to the USED_BUTTON tile and moves the fixture to DESTROYED_BIT, so masks that list
 * BUTTON_BIT stop matching it. The tile set is looked up after the base constructor, because
 * create runs inside that constructor.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class Button extends AbstractItem {

	private static TiledMapTileSet tileSet;
	private final int USED_BUTTON = 117;
	public static int NUMBER = 8;

	public Button(AbstractScreen screen, MapObject object) {
		super(screen, object);
		tileSet = map.getTileSets().getTileSet("tileset");
	}

	public void create() {

		if (object instanceof RectangleMapObject) {
			Rectangle rectangle = ((RectangleMapObject) object).getRectangle();
			bodyDef.type = BodyDef.BodyType.StaticBody;
			bodyDef.position.set(rectangle.getX() + rectangle.getWidth() / 2, rectangle.getY() + rectangle.getHeight() / 2);
			body = world.createBody(bodyDef);
			polygonShape.setAsBox(rectangle.getWidth() / 2, rectangle.getHeight() / 2);
			fixtureDef.shape = polygonShape;
			fixture = body.createFixture(fixtureDef);
			fixture.setUserData(this);
			setCategoryFilter(getCategoryBit());

		}

	}


	public int getId() {
		// Reads the "id" property of the map object; unboxing throws a NullPointerException if the
		// property is absent.
		return object.getProperties().get("id", Integer.class);
	}


	public TiledMapTileLayer.Cell getCell() {
		// Layer 2 of the map is taken as the tile layer. A 16 pixel grid maps the body center to a
		// cell, so a center of (72, 40) gives cell (4, 2).
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(2);
		return layer.getCell((int) (body.getPosition().x / 16), (int) (body.getPosition().y / 16));
	}


	public void onTouch() {
		super.onTouch();
		getCell().setTile(tileSet.getTile(USED_BUTTON));
		setCategoryFilter(AbstractItem.DESTROYED_BIT);
	}

	@Override
	protected short getCategoryBit() {
		return AbstractItem.BUTTON_BIT;
	}
}
