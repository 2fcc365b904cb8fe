/*
 * Builds a potion pickup as a static box from a rectangle map object. On touch it swaps its map
 * tile for EMPTY, moves the fixture to DESTROYED_BIT and adds five bullets to the mage. getCell
 * locates the tile from the body center in map layer 2.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Screens.AbstractScreen;

/**
 * Static pickup that gives the mage bullets, empties its tile, and leaves BUTTON_BIT.
 */
public class Potions extends AbstractItem {
    private final int POTION = 466;
    private final int EMPTY = 116;
    public static int NUMBER = 15;
    private static TiledMapTileSet tileSet;

    public Potions(AbstractScreen screen, MapObject object) {
        super(screen, object);
        // Static, so all instances share the tileset named "tileset", which is reloaded by each
        // constructor.
        tileSet = map.getTileSets().getTileSet("tileset");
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
        // Unboxes the "id" property, so it throws a NullPointerException if the map object lacks
        // it.
        return object.getProperties().get("id", Integer.class);
    }

    public TiledMapTileLayer.Cell getCell() {
        TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(2);
        // Truncating the body center divided by 16 gives the cell; a center at (88,24) reads cell
        // (5,1).
        return layer.getCell((int) (body.getPosition().x / 16), (int) (body.getPosition().y / 16));
    }

    @Override
    public void onTouch() {
        super.onTouch();
        // When no cell exists at that spot the tile is left alone, but the bullets are still
        // granted.
        if(getCell() != null)
            getCell().setTile(tileSet.getTile(EMPTY));
        // Moves the fixture from BUTTON_BIT to DESTROYED_BIT after the first touch.
        this.setCategoryFilter(AbstractItem.DESTROYED_BIT);

        // Adds five bullets on top of the mage's current count with no upper limit; 3 becomes 8.
        screen.getMage().setBullets(screen.getMage().getBullets() + 5);
    }

    @Override
    protected short getCategoryBit() {
        return AbstractItem.BUTTON_BIT;
    }
}
