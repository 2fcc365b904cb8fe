/*
 * Base for map objects that each own one Box2D body and fixture built from a map object, plus the
 * shared collision bit table. The constructor captures the screen, map and world and prepares an
 * empty BodyDef, PolygonShape and FixtureDef. It then calls the subclass's create() to build the
 * body, disposes the shape, and tags the fixture with this item so contact handling can find it.
 * update, render and both onTouch variants are empty hooks for subclasses.
 */
package llc.devepolers.the.braves.one.Objects;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;

import llc.devepolers.the.braves.one.Heroes.AbstractHeroes;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public abstract class AbstractItem {

    /**
     * Each category is a distinct power of two so masks can combine them with OR. Two fixtures
     * collide only when each one's mask contains the other's category.
     */
    public static final short PLAYER_BIT = 1;
    public static final short BRICK_BIT = 2;
    public static final short END_BIT = 8;
    public static final short OPEN_BUTTON_BIT = 4;
    public static final short FENCY_BIT = 16;
    public static final short BUTTON_BIT = 64;
    public static final short CAVE_BIT = 128;
    public static final short DESTROYED_BIT = 0x0100; // 256
    public static final short ENEMY_BIT = 0x0200;  //512
    public static final short BIG_ENEMY_BIT = 0x0400;
    public static final short HIDE_THIEF_BIT = 0x0800;
    public static final short SHIELD_BIT = 0x1000;
    public static final short SHIELD_TOP_BIT = 0x2000;
    public static final short ENEMY_STOP_BIT = 32;
    public static final short MAGE_BULLET_BIT = 0x4000;
    /**
     * The player's mask, computed as int and cast back to short: 64+2+16+8192+4+512+1024 gives
     * 9814. It leaves out CAVE_BIT and DESTROYED_BIT, so caves and used buttons are passed
     * through.
     */
    public static final short PLAYER_ALL_BIT = (short) (BUTTON_BIT | BRICK_BIT | FENCY_BIT | SHIELD_TOP_BIT
    		| OPEN_BUTTON_BIT | ENEMY_BIT | BIG_ENEMY_BIT);

    public static final short PLATFORM_ALL_BIT = (short) (SHIELD_TOP_BIT | BIG_ENEMY_BIT | ENEMY_BIT
    		| ENEMY_STOP_BIT | BRICK_BIT | PLAYER_BIT);

    public static final short SHIELD_ALL_BIT = (short) (SHIELD_TOP_BIT | BIG_ENEMY_BIT | ENEMY_BIT);
    public static final short SHIELD_TOP_ALL_BIT = (short) (SHIELD_TOP_BIT | BIG_ENEMY_BIT | ENEMY_BIT | BRICK_BIT
    		| PLAYER_BIT);
    public static final short BULLET_ALL_BIT = (short) (SHIELD_TOP_BIT | BIG_ENEMY_BIT | ENEMY_BIT | BUTTON_BIT
    		| OPEN_BUTTON_BIT | BRICK_BIT);

    public static final short BIG_ENEMY_ALL_BIT = (short) (MAGE_BULLET_BIT | SHIELD_TOP_BIT | SHIELD_BIT | ENEMY_BIT
    		| ENEMY_STOP_BIT | FENCY_BIT | OPEN_BUTTON_BIT | BRICK_BIT | PLAYER_BIT);

    public static final short SMALL_ENEMY_ALL_BIT = (short) (MAGE_BULLET_BIT | SHIELD_TOP_BIT | SHIELD_BIT | ENEMY_BIT
    		| ENEMY_STOP_BIT | FENCY_BIT | OPEN_BUTTON_BIT | BRICK_BIT | PLAYER_BIT);

    public static final short ENEMY_BULLET_BIT = 32765;

    public static final short ENEMY_BULLET_ALL_BIT = (short) (MAGE_BULLET_BIT | SHIELD_BIT | BRICK_BIT | PLAYER_BIT);



    /**
     * Used as a box's mask: 9814 | 1 = 9815, which is everything the player meets plus players
     * themselves.
     */
    public static final short BOX_ALL_BIT = (short) (PLAYER_ALL_BIT | PLAYER_BIT);

    protected World world;
    protected TiledMap map;
    protected Fixture fixture;
    public Body body;
    protected BodyDef bodyDef;
    protected PolygonShape polygonShape;
    protected FixtureDef fixtureDef;
    protected AbstractScreen screen;
    protected int number;
    protected MapObject object;
    public static int NUMBER = 0;

    public AbstractItem(AbstractScreen screen, MapObject object) {
        this.screen = screen;
        // This runs before create(). Static fields are not overridden, so it returns
        // AbstractItem.NUMBER unless a subclass overrides getNumber.
        number = getNumber();
        this.object = object;
        this.map = screen.getMap();
        this.world = screen.getWorld();
        bodyDef = new BodyDef();
        polygonShape = new PolygonShape();
        fixtureDef = new FixtureDef();
        // create() runs inside this constructor, before any subclass field initializers. A
        // subclass field assigned in create keeps its value only if it has no initializer of its
        // own.
        create();
        // The shape is freed right after create, so create must finish all fixture building with
        // it. Creating a fixture copies the shape into Box2D.
        polygonShape.dispose();
        // Null when create built no fixture, as happens for an unsupported map object type.
        if (fixture != null) {
            fixture.setUserData(this);
        }
    }

    private void setCategoryMask(short maskBits) {
        Filter filter = new Filter();
        fixtureDef.filter.maskBits = maskBits;
        fixture.setFilterData(filter);
    }

    /**
     * A fresh Filter keeps its default accept-all mask and group 0, so only the other fixture's
     * mask decides the contact.
     */
    public void setCategoryFilter(short filterBit) {
        Filter filter = new Filter();
        filter.categoryBits = filterBit;
        fixture.setFilterData(filter);
    }

    protected int getNumber() {
        return NUMBER;
    }

    public void onTouch() {

    }

    public void onTouch(AbstractHeroes heroes) {

    }

    public void update(float dt) {
    }

    public void render(float dt) {
    }

    public abstract void create();

    protected abstract short getCategoryBit();
}
