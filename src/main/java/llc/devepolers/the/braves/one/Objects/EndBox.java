/*
 * Builds a static box from a rectangle map object whose fixture takes DESTROYED_BIT as its
 * category from the start. openBox swaps the map tile under the body center for tile END_3 of the
 * tileset at index 1. The body has to exist before getCell or openBox is called.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class EndBox extends AbstractItem {
    private final int END_3 = 650;
    public static int NUMBER = 20;
    /**
     * Static, so every EndBox constructor call overwrites the tileset shared by all instances.
     */
    private static TiledMapTileSet tileSet;

    public EndBox(AbstractScreen screen, MapObject object) {
        super(screen, object);
        tileSet = map.getTileSets().getTileSet(1);
    }

    @Override
    public void create() {
        if (object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();
            bodyDef.type = BodyDef.BodyType.StaticBody;
            // Converts the rectangle's lower-left corner to the center position Box2D expects for
            // the body.
            bodyDef.position.set(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

            body = world.createBody(bodyDef);

            polygonShape.setAsBox(rect.getWidth() / 2, rect.getHeight() / 2);

            fixtureDef.shape = polygonShape;
            fixture = body.createFixture(fixtureDef);
            fixture.setUserData(this);
            setCategoryFilter(getCategoryBit());
        }
    }

    public TiledMapTileLayer.Cell getCell() {
        TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(2);
        // Cell indices are the body center divided by 16 and truncated; a center at (40,24) maps
        // to cell (2,1) of map layer 2.
        return layer.getCell((int) (body.getPosition().x / 16), (int) (body.getPosition().y / 16));
    }

    public void openBox() {
        // Looks up END_3 in the shared tileSet and puts it into the cell under the body.
        getCell().setTile(tileSet.getTile(END_3));
    }

    @Override
    protected short getCategoryBit() {
        return AbstractItem.DESTROYED_BIT;
    }
}
