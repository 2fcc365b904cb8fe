/*
 * Builds a health pickup as a static box from a rectangle map object. On touch it replaces its map
 * tile with EMPTY and refilters the fixture so it is not picked up again. It then gives one health
 * point, capped at 3, to the touching hero or to the first other hero below 3, and refreshes the
 * controller's health display.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.objects.RectangleMapObject;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.physics.box2d.BodyDef;

import llc.devepolers.the.braves.one.Heroes.AbstractHeroes;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

/**
 * Static pickup that empties its tile, leaves BUTTON_BIT, and restores one health point.
 */
public class Health extends AbstractItem {
    private final int EMPTY = 116;
    public static int NUMBER = 17;
    private static TiledMapTileSet tileSet;

    public Health(AbstractScreen screen, MapObject object) {
        super(screen, object);
        // Static, so the tileset named "tileset" is shared by all instances and reloaded by each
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
        // Unboxes the map property "id", so an object without it makes this throw a
        // NullPointerException.
        return object.getProperties().get("id", Integer.class);
    }

    public TiledMapTileLayer.Cell getCell() {
        TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(2);
        // Cell indices are the body center divided by 16 and truncated; a center at (56,40) reads
        // cell (3,2) in layer 2.
        return layer.getCell((int) (body.getPosition().x / 16), (int) (body.getPosition().y / 16));
    }

    @Override
    public void onTouch(AbstractHeroes hero) {
        super.onTouch();
        // Without a cell at that spot the tile is left alone, but the pickup still heals.
        if(getCell() != null)
            getCell().setTile(tileSet.getTile(EMPTY));
        // Moves the fixture from BUTTON_BIT to DESTROYED_BIT after the first touch.
        this.setCategoryFilter(AbstractItem.DESTROYED_BIT);

        // Heal the touching hero, or the first other hero that is not at full health
        if(hero.health != 3) {
            // Health 3 is the cap: a hero at 2 goes to 3. A hero already at 3 passes the point to
            // the knight, then the mage, then the thief; if all are at 3, nothing changes.
            hero.health += 1;
        } else {
            if(screen.getKnight().health < 3) {
                screen.getKnight().health += 1;
            } else if(screen.getMage().health < 3) {
                screen.getMage().health += 1;
            } else if(screen.getThief().health < 3) {
                screen.getThief().health += 1;
            }
        }
        // Runs after any health change so the display matches; it is also called when no one was
        // healed.
        screen.controller.updateHealth();
    }

    @Override
    protected short getCategoryBit() {
        return AbstractItem.BUTTON_BIT;
    }
}
