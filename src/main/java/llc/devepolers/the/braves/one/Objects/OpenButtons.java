/*
 * Builds a switchable button as a static box from a rectangle map object, with OPEN_BUTTON_BIT as
 * its category. close() empties four cells in the row of map layer 2 under the body, then
 * refilters the fixture to DESTROYED_BIT. getId reads the map object's id property.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

/**
 * Static box whose tiles close() clears before moving the fixture to DESTROYED_BIT.
 */
public class OpenButtons extends AbstractItem {
    public static int NUMBER = 4;

    public OpenButtons(AbstractScreen screen, MapObject object) {
        super(screen, object);
    }

    @Override
    public void create() {
        if (object instanceof RectangleMapObject) {
            Rectangle rect = ((RectangleMapObject) object).getRectangle();

            bodyDef.type = BodyDef.BodyType.StaticBody;
            bodyDef.position.set(rect.getX() + rect.getWidth() / 2, rect.getY() + rect.getHeight() / 2);

            body = world.createBody(bodyDef);

            polygonShape.setAsBox(rect.getWidth() / 2, rect.getHeight() / 2);

            fixtureDef.shape = polygonShape;
            fixture = body.createFixture(fixtureDef);

            fixture.setUserData(this);
            setCategoryFilter(getCategoryBit());

        }
    }

    public int getId() {
        // Unboxes the "id" property, so an object without it throws a NullPointerException.
        return object.getProperties().get("id", Integer.class);
    }

    public void close() {
        TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(2);
        // x is cast to int before the integer division by 16; a center at (72,40) gives column 4
        // and row 2.
        layer.setCell((int) body.getPosition().x / 16, (int) body.getPosition().y / 16, null);
        // Together with the other calls, this clears columns c-1 to c+2 of that row; for column 4
        // these are columns 3, 4, 5 and 6.
        layer.setCell((int) body.getPosition().x / 16 + 1, (int) body.getPosition().y / 16, null);
        layer.setCell((int) body.getPosition().x / 16 - 1, (int) body.getPosition().y / 16, null);
        layer.setCell((int) body.getPosition().x / 16 + 2, (int) body.getPosition().y / 16, null);
        // The fixture is refiltered only after the tiles are removed.
        setCategoryFilter(AbstractItem.DESTROYED_BIT);
    }

    @Override
    protected short getCategoryBit() {
        return AbstractItem.OPEN_BUTTON_BIT;
    }
}
