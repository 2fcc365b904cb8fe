/*
 * MapRendererHelper builds every level object from the screen's TiledMap as soon as it is
 * constructed. Each class's NUMBER selects a map layer, and each object in that layer becomes one
 * instance, kept in the matching public list or hero field. update advances all objects and prunes
 * potions, healths and enemies whose body is gone, plus enemies flagged reallyDestroy. render
 * calls the items' own render methods, and draw paints enemies, platforms and boxes onto a batch.
 * WorldContactListener reads openButtons and screen from this helper.
 */
package llc.devepolers.the.braves.one.Helper;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import llc.devepolers.the.braves.one.Enemy.BigGoomba;
import llc.devepolers.the.braves.one.Enemy.Enemy;
import llc.devepolers.the.braves.one.Enemy.Goomba;
import llc.devepolers.the.braves.one.Enemy.Magma;
import llc.devepolers.the.braves.one.Heroes.Knight;
import llc.devepolers.the.braves.one.Heroes.Mage;
import llc.devepolers.the.braves.one.Heroes.Thief;
import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Objects.Box;
import llc.devepolers.the.braves.one.Objects.Brick;
import llc.devepolers.the.braves.one.Objects.Button;
import llc.devepolers.the.braves.one.Objects.Cave;
import llc.devepolers.the.braves.one.Objects.End;
import llc.devepolers.the.braves.one.Objects.EndBox;
import llc.devepolers.the.braves.one.Objects.EnemyStop;
import llc.devepolers.the.braves.one.Objects.Fency;
import llc.devepolers.the.braves.one.Objects.Health;
import llc.devepolers.the.braves.one.Objects.MovingPlatform;
import llc.devepolers.the.braves.one.Objects.OpenButtons;
import llc.devepolers.the.braves.one.Objects.Potions;
import llc.devepolers.the.braves.one.Screens.AbstractScreen;

public class MapRendererHelper {
    /**
     * Each hero field keeps the last object of its layer; an empty layer leaves the field null.
     */
    public Knight knight;
    public Mage mage;
    public Thief thief;

    public ArrayList<Brick> brick = new ArrayList<Brick>();
    public ArrayList<OpenButtons> openButtons = new ArrayList<OpenButtons>();
    public ArrayList<Button> button = new ArrayList<Button>();
    public ArrayList<End> end = new ArrayList<End>();
    public ArrayList<EnemyStop> enemyStop = new ArrayList<EnemyStop>();
    public ArrayList<Fency> fency = new ArrayList<Fency>();
    public ArrayList<Cave> cave = new ArrayList<Cave>();
    public Array<Goomba> goombas = new Array<Goomba>();
    public Array<Magma> magmas = new Array<Magma>();
    public Array<BigGoomba> bigGoombas = new Array<BigGoomba>();
    public Array<Potions> potions = new Array<Potions>();
    public Array<Health> healths = new Array<Health>();
    public Array<MovingPlatform> platforms = new Array<MovingPlatform>();
    public Array<Box> boxes = new Array<Box>();
    public Array<EndBox> endBoxes = new Array<EndBox>();

    /**
     * Taken from the screen in the constructor, so the screen's map must be loaded before this
     * helper is built.
     */
    protected TiledMap map;
    public AbstractScreen screen;


    public MapRendererHelper(AbstractScreen screen) {
        this.screen = screen;
        map = screen.getMap();
        // Because create runs here, all lists are filled once the constructor returns.
        create();
    }

    private void create() {
        // These layer lookups are unguarded, so the map must contain every one of these indices;
        // only Box and EndBox check the layer count first.
        for (MapObject object : map.getLayers().get(Thief.NUMBER).getObjects())
            thief = new Thief(screen, object);
        for (MapObject object : map.getLayers().get(Knight.NUMBER).getObjects())
            knight = new Knight(screen, object);
        for (MapObject object : map.getLayers().get(Mage.NUMBER).getObjects())
            mage = new Mage(screen, object);
        for (MapObject object : map.getLayers().get(Brick.NUMBER).getObjects())
            brick.add(new Brick(screen, object));
        for (MapObject object : map.getLayers().get(OpenButtons.NUMBER).getObjects())
            openButtons.add(new OpenButtons(screen, object));
        for (MapObject object : map.getLayers().get(Button.NUMBER).getObjects())
            button.add(new Button(screen, object));
        for (MapObject object : map.getLayers().get(End.NUMBER).getObjects())
            end.add(new End(screen, object));
        for (MapObject object : map.getLayers().get(EnemyStop.NUMBER).getObjects())
            enemyStop.add(new EnemyStop(screen, object));
        for (MapObject object : map.getLayers().get(Fency.NUMBER).getObjects())
            fency.add(new Fency(screen, object));
        for (MapObject object : map.getLayers().get(Cave.NUMBER).getObjects())
            cave.add(new Cave(screen, object));
        for (MapObject object : map.getLayers().get(Goomba.NUMBER).getObjects())
            goombas.add(new Goomba(screen, object));
        for (MapObject object : map.getLayers().get(BigGoomba.NUMBER).getObjects())
            bigGoombas.add(new BigGoomba(screen, object));
        for (MapObject object : map.getLayers().get(Potions.NUMBER).getObjects())
            potions.add(new Potions(screen, object));
        for (MapObject object : map.getLayers().get(Magma.NUMBER).getObjects())
            magmas.add(new Magma(screen, object));
        for (MapObject object : map.getLayers().get(Health.NUMBER).getObjects())
            healths.add(new Health(screen, object));
        for (MapObject object : map.getLayers().get(MovingPlatform.NUMBER).getObjects())
            platforms.add(new MovingPlatform(screen, object));
        // older maps may lack the box layers
        if (map.getLayers().size() > Box.NUMBER)
            for (MapObject object : map.getLayers().get(Box.NUMBER).getObjects())
                boxes.add(new Box(screen, object));
        // A map with n layers holds indices 0 to n-1, so the layer is read only when EndBox.NUMBER
        // is at most n-1.
        if (map.getLayers().size() > EndBox.NUMBER)
            for (MapObject object : map.getLayers().get(EndBox.NUMBER).getObjects())
                endBoxes.add(new EndBox(screen, object));
    }

    /**
     * Updates static items first, then pickups, then enemies, then platforms and boxes.
     */
    public void update(float dt) {
        for (AbstractItem obj : brick) {
            obj.update(dt);
        }
        for (AbstractItem obj : openButtons) {
            obj.update(dt);
        }
        for (AbstractItem obj : button) {
            obj.update(dt);
        }
        for (AbstractItem obj : end) {
            obj.update(dt);
        }
        for (AbstractItem obj : enemyStop) {
            obj.update(dt);
        }
        for (AbstractItem obj : fency) {
            obj.update(dt);
        }
        for (AbstractItem obj : cave) {
            obj.update(dt);
        }
        for (AbstractItem obj : potions) {
            // A potion whose body is null is removed by identity, because removeValue with true
            // compares with ==.
            if (obj.body != null) {
                obj.update(dt);
            } else {
                potions.removeValue((Potions) obj, true);
            }
        }
        for (AbstractItem obj : healths) {
            if (obj.body != null) {
                obj.update(dt);
            } else {
                healths.removeValue((Health) obj, true);
            }
        }
        for (Enemy en : goombas) {
            // Enemies are activated once their x is less than the current player's x plus 400. An
            // enemy at 500 wakes when the player reaches x 101, since 500 < 501. This loop never
            // deactivates them again.
            if (en.getX() < screen.currentPlayer.getX() + 400) {
                en.b2body.setActive(true);
            }
            if (en.b2body != null) {
                en.update(dt);
            } else {
                goombas.removeValue((Goomba) en, true);
            }
            // A flagged enemy's body is passed to screen.removeBodySafely, and the enemy leaves
            // the list after its update has run.
            if (en.reallyDestroy) {
                screen.removeBodySafely(en.b2body);
                goombas.removeValue((Goomba) en, true);
            }
        }
        for (Enemy en : bigGoombas) {
            if (en.getX() < screen.currentPlayer.getX() + 400) {
                en.b2body.setActive(true);
            }
            if (en.b2body != null) {
                en.update(dt);
            } else {
                bigGoombas.removeValue((BigGoomba) en, true);
            }
            if (en.reallyDestroy) {
                screen.removeBodySafely(en.b2body);
                bigGoombas.removeValue((BigGoomba) en, true);
            }
        }
        // Magmas get no distance check; their extraOptions activates the body itself.
        for (Enemy en : magmas) {
            if (en.b2body != null) {
                en.update(dt);
            } else {
                magmas.removeValue((Magma) en, true);
            }
            if (en.reallyDestroy) {
                screen.removeBodySafely(en.b2body);
                magmas.removeValue((Magma) en, true);
            }
        }
        for (MovingPlatform obj : platforms) {
            obj.update(dt);
        }
        for (Box obj : boxes) {
            obj.update(dt);
        }
        for (EndBox obj : endBoxes) {
            obj.update(dt);
        }
    }

    /**
     * Only items go through render. Enemies, platforms and boxes are painted by draw(batch);
     * endBoxes appear here but not in draw.
     */
    public void render(float dt) {
        for (AbstractItem obj : brick) {
            obj.render(dt);
        }
        for (AbstractItem obj : openButtons) {
            obj.render(dt);
        }
        for (AbstractItem obj : button) {
            obj.render(dt);
        }
        for (AbstractItem obj : end) {
            obj.render(dt);
        }
        for (AbstractItem obj : enemyStop) {
            obj.render(dt);
        }
        for (AbstractItem obj : fency) {
            obj.render(dt);
        }
        for (AbstractItem obj : cave) {
            obj.render(dt);
        }
        for (AbstractItem obj : potions) {
            obj.render(dt);
        }
        for (AbstractItem obj : healths) {
            obj.render(dt);
        }
        for (AbstractItem obj : endBoxes) {
            obj.render(dt);
        }
    }

    /**
     * Later loops paint on top: enemies first, then platforms, then boxes.
     */
    public void draw(Batch batch) {
        for (Enemy en : goombas) {
            en.draw(batch);
        }
        for (Enemy en : bigGoombas) {
            en.draw(batch);
        }
        for (Enemy en : magmas) {
            en.draw(batch);
        }
        for (MovingPlatform platform : platforms) {
            platform.draw(batch);
        }
        for (Box box : boxes) {
            box.draw(batch);
        }
    }

}
