/*
 * Drives whole levels through the Play harness: taps and keys at view coordinates, bodies moved by
 * hand and frames run one at a time, then the screen, the heroes, the map cells and the HUD are
 * read back. Most tests start from a fresh first run and level 1-1 through firstLevel. walk plays
 * a level with the controls alone: it steps the chosen hero right and casts at enemies ahead. The
 * constants are places in the 400x208 view that Play.touch scales to the window.
 */
package llc.devepolers.the.braves.one.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

import java.util.Arrays;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Enemy.Enemy;
import llc.devepolers.the.braves.one.Enemy.Magma;
import llc.devepolers.the.braves.one.Helper.GameData;
import llc.devepolers.the.braves.one.Heroes.AbstractHeroes;
import llc.devepolers.the.braves.one.Objects.AbstractItem;
import llc.devepolers.the.braves.one.Objects.Bullet;
import llc.devepolers.the.braves.one.Objects.End;

/**
 * Playing a level: the HUD, the heroes' abilities, the things in level 1-1's map, the pause menu,
 * the exit and game over. Places are in the 400x208 view; heroes are put where play would bring
 * them.
 */
public class LevelTest {
    /**
     * In the default 800x416 window each unit is two pixels: the right pad at (96, 29) is touched
     * at pixel (192, 358), y counted from the top.
     */
    static final float RIGHT_X = 96, PAD_Y = 29, A_X = 274, B_X = 345, B_Y = 51;
    static final float SLOT_Y = 185, THIEF_X = 28, KNIGHT_X = 64, MAGE_X = 100, MENU_X = 174, MENU_Y = 182;
    static final float PAUSE_X = 198, CONTINUE_Y = 146, RESTART_Y = 101, BACK_Y = 61;
    static final float EXIT_X = 1216, GROUND_Y = 50;

    /**
     * The extra frame lets the new screen draw once, so its input is live before the test touches
     * it.
     */
    static AbstractScreen open(AbstractScreen level) {
        Play.game.setScreen(level);
        Play.frames(1);
        return level;
    }

    static AbstractScreen firstLevel() {
        Play.start();
        return open(new L0(Play.game));
    }

    static float x(AbstractHeroes hero) {
        return hero.b2body.getPosition().x;
    }

    /**
     * The HUD keeps one child per heart in the group named after the hero, so the child count is
     * the hearts left.
     */
    static int hearts(AbstractScreen level, String hero) {
        return ((Group) level.controller.stage.getRoot().findActor(hero)).getChildren().size;
    }

    /**
     * Reads the cell id in the map's third layer; an empty cell counts as 0, so a removed tile
     * reads 0.
     */
    static int tile(AbstractScreen level, int col, int row) {
        TiledMapTileLayer.Cell cell = ((TiledMapTileLayer) level.getMap().getLayers().get(2)).getCell(col, row);
        return cell == null ? 0 : cell.getTile().getId();
    }

    static void allInExit(AbstractScreen level, float x) {
        Play.place(level.getThief().b2body, x, GROUND_Y);
        Play.place(level.getKnight().b2body, x, GROUND_Y);
        Play.place(level.getMage().b2body, x, GROUND_Y);
    }

    @Test
    public void heroMovesOnRightAndJumpsOnA() {
        AbstractScreen level = firstLevel();
        float start = x(level.getThief());
        Play.touch(RIGHT_X, PAD_Y, false);
        Play.frames(30);
        Play.touch(RIGHT_X, PAD_Y, true);
        // Only the current hero moves: the thief goes right while the knight stays at its start of
        // x 64.
        assertTrue(x(level.getThief()) > start + 10);
        assertEquals(64, x(level.getKnight()), 0.01f);
        Play.frames(30);
        Play.touch(A_X, PAD_Y, false);
        Play.frames(10);
        Play.touch(A_X, PAD_Y, true);
        assertTrue(level.getThief().b2body.getPosition().y > GROUND_Y + 10);
    }

    @Test
    public void padsFollowAResizedWindow() {
        firstLevel();
        // The window becomes 1200x624, so Play.touch sends the pad at (96, 29) to pixel (288,
        // 537); the pad still registering means the controls follow the new size.
        Play.resize(1200, 624);
        Play.touch(RIGHT_X, PAD_Y, false);
        assertTrue(Play.level().controller.isRightPressed());
    }

    @Test
    public void hudSwitchesHeroesAndShowsHeartsAmmoAndCountdown() {
        AbstractScreen level = firstLevel();
        Play.tap(KNIGHT_X, SLOT_Y);
        assertSame(level.getKnight(), level.currentPlayer);
        Play.tap(MAGE_X, SLOT_Y);
        assertSame(level.getMage(), level.currentPlayer);
        Play.key(Input.Keys.RIGHT, true);
        Play.frames(20);
        Play.key(Input.Keys.RIGHT, false);
        assertTrue(x(level.getMage()) > 90);
        Play.tap(THIEF_X, SLOT_Y);
        assertSame(level.getThief(), level.currentPlayer);

        // The heroes start with 2, 3 and 2 hearts, and one hit takes one heart away.
        assertEquals(2, hearts(level, "Thief"));
        assertEquals(3, hearts(level, "Knight"));
        assertEquals(2, hearts(level, "Mage"));
        level.getThief().hit(true);
        assertEquals(1, hearts(level, "Thief"));
        // No spell has been cast, so the mage still has its 10.
        assertEquals("x 10", level.controller.potionLabel.getText().toString());
        Play.frames(60);
        // Sixty more 1/60 s frames add a full second to the level's clock, and the countdown reads
        // 299.
        assertEquals("299", level.controller.countdownlabel.getText().toString());
    }

    @Test
    public void knightTurnsItsShieldMageCastsAndThiefHidesInACave() {
        AbstractScreen level = firstLevel();
        Play.tap(KNIGHT_X, SLOT_Y);
        // Each B tap turns the shield: the first tap changes the category bits of the knight's
        // fourth fixture, the second those of its second fixture.
        Play.tap(B_X, B_Y);
        assertEquals(8192, level.getKnight().b2body.getFixtureList().get(3).getFilterData().categoryBits);
        Play.tap(B_X, B_Y);
        assertEquals(4096, level.getKnight().b2body.getFixtureList().get(1).getFilterData().categoryBits);

        Play.tap(MAGE_X, SLOT_Y);
        Play.tap(B_X, B_Y);
        // One cast spends one spell, 10 becoming 9, and the HUD label follows it.
        assertEquals(9, level.getMage().getBullets());
        assertEquals("x 9", level.controller.potionLabel.getText().toString());
        float cast = level.bullets.get(0).b2body.getPosition().x;
        Play.frames(10);
        // The spell keeps moving after the cast: more than 10 units in 10 frames.
        assertTrue(level.bullets.get(0).b2body.getPosition().x > cast + 10);

        Play.tap(THIEF_X, SLOT_Y);
        // At x 216 holding B hides the thief, while at x 100 it does not, so hiding needs a cave.
        Play.place(level.getThief().b2body, 216, GROUND_Y);
        Play.touch(B_X, B_Y, false);
        Play.frames(2);
        assertTrue(level.getThief().isHide());
        assertEquals(AbstractItem.HIDE_THIEF_BIT, level.getThief().b2body.getFixtureList().get(0).getFilterData().categoryBits);
        Play.touch(B_X, B_Y, true);
        // Lifting B ends the hiding within one frame.
        Play.frames(1);
        assertFalse(level.getThief().isHide());
        Play.place(level.getThief().b2body, 100, GROUND_Y);
        Play.touch(B_X, B_Y, false);
        Play.frames(2);
        assertFalse(level.getThief().isHide());
    }

    @Test
    public void switchOpensItsDoorPotionGivesSpellsHeartHealsFenceHurts() {
        AbstractScreen level = firstLevel();
        // At x 280 the thief stands on the switch; the cells at columns 17 and 20 change and the
        // first open button's fixture category changes with them.
        Play.place(level.getThief().b2body, 280, GROUND_Y);
        Play.frames(2);
        assertEquals(117, tile(level, 17, 2));
        assertEquals(0, tile(level, 20, 2));
        assertEquals(256, level.creator.openButtons.get(0).body.getFixtureList().get(0).getFilterData().categoryBits);

        Play.place(level.getThief().b2body, 136, GROUND_Y);
        Play.frames(2);
        // The potion raises the mage's spells from 10 to 15 and its cell at column 8 changes.
        assertEquals(15, level.getMage().getBullets());
        assertEquals(116, tile(level, 8, 2));

        Play.tap(KNIGHT_X, SLOT_Y);
        // On the fence the knight drops from 3 to 2 health, and the heart at x 168 brings it back
        // to 3.
        Play.place(level.getKnight().b2body, level.creator.fency.get(0).body.getPosition().x, GROUND_Y);
        Play.frames(2);
        assertEquals(2, level.getKnight().health);
        Play.place(level.getKnight().b2body, 168, GROUND_Y);
        Play.frames(2);
        assertEquals(3, level.getKnight().health);
        assertEquals(116, tile(level, 10, 2));
    }

    @Test
    public void enemiesHurtHeroesAndDieToSpells() {
        AbstractScreen level = firstLevel();
        Enemy goomba = level.creator.goombas.get(0), big = level.creator.bigGoombas.get(0), magma = level.creator.magmas.get(0);
        Play.place(level.getThief().b2body, goomba.b2body.getPosition().x, GROUND_Y);
        // The test asks only that the knight lost some health, not how much.
        Play.place(level.getKnight().b2body, big.b2body.getPosition().x, GROUND_Y + 9);
        Play.place(level.getMage().b2body, magma.b2body.getPosition().x, GROUND_Y);
        Play.frames(3);
        assertEquals(1, level.getThief().health);
        assertTrue(level.getKnight().health < 3);
        assertEquals(1, level.getMage().health);

        // Each enemy is killed in a fresh level, since the first loop's enemies belong to the old
        // level; the same list's first entry is taken again.
        for (Enemy enemy : new Enemy[]{goomba, big, magma}) {
            level = firstLevel();
            enemy = enemy == goomba ? level.creator.goombas.get(0) : enemy == big ? level.creator.bigGoombas.get(0) : level.creator.magmas.get(0);
            int enemies = enemies(level);
            Play.tap(MAGE_X, SLOT_Y);
            // Up to ten casts, each from 40 units left of the enemy with 20 frames for the spell
            // to reach it.
            for (int cast = 0; cast < 10 && !enemy.destroyed; cast++) {
                Play.place(level.getMage().b2body, enemy.b2body.getPosition().x - 40, GROUND_Y);
                Play.frames(1);
                Play.tap(B_X, B_Y);
                Play.frames(20);
            }
            assertTrue(enemy.destroyed);
            // its skull shows for a second, then the enemy and its body are gone
            Play.frames(70);
            // The dead enemy leaves its creator list, so the total drops by one.
            assertEquals(enemies - 1, enemies(level));
        }
    }

    static int enemies(AbstractScreen level) {
        return level.creator.goombas.size + level.creator.bigGoombas.size + level.creator.magmas.size;
    }

    @Test
    public void magmaShootsPlatformsMoveAndBoxesArePushed() {
        AbstractScreen level = firstLevel();
        float platformY = level.creator.platforms.get(0).b2body.getPosition().y;
        // After 70 frames the magma has fired at least once, and its shot flies left.
        Play.frames(70);
        assertTrue(level.enemyBullets.size > 0);
        assertTrue(level.enemyBullets.get(0).b2body.getLinearVelocity().x < 0);
        float top = level.creator.platforms.get(0).b2body.getPosition().y;
        assertTrue(top > platformY + 10);
        Play.frames(300);
        // The platform rose more than 10 units in 70 frames, yet 300 frames later it is still
        // under 70 units above that height, so its travel is bounded.
        assertTrue(level.creator.platforms.get(0).b2body.getPosition().y < top + 70);

        Body box = level.creator.boxes.get(0).b2body;
        float boxX = box.getPosition().x;
        Play.tap(KNIGHT_X, SLOT_Y);
        // The knight starts 14 units left of the box and walks right for a second; the box moving
        // more than 5 units shows it was pushed.
        Play.place(level.getKnight().b2body, boxX - 14, GROUND_Y);
        Play.key(Input.Keys.RIGHT, true);
        Play.frames(60);
        assertTrue(box.getPosition().x > boxX + 5);
    }

    @Test
    public void spellsShotsTouchesHeartsAndRestartsLoadNoImageTwice() {
        AbstractScreen level = firstLevel();
        Play.tap(MAGE_X, SLOT_Y);
        int textures = 0;
        for (int round = 0; round < 2; round++) {
            // Play.textures counts glGenTexture calls; the count taken as the second round starts
            // must equal the count after it, so repeating these actions loads nothing.
            textures = Play.textures;
            Play.tap(B_X, B_Y);
            Play.tap(A_X, PAD_Y);
            Play.tap(RIGHT_X, PAD_Y);
            Play.frames(70);
            level.getKnight().hit(true);
        }
        assertEquals(textures, Play.textures);

        // The count kept is the one taken before the second restart, so only that restart is
        // measured.
        for (int restart = 0; restart < 2; restart++) {
            textures = Play.textures;
            Play.tap(MENU_X, MENU_Y);
            Play.tap(PAUSE_X, RESTART_Y);
        }
        // only the new level's two tilesets, its atlas and the HUD's two fonts
        assertEquals(textures + 5, Play.textures);
    }

    @Test
    public void pauseMenuContinuesRestartsAndGoesBack() {
        AbstractScreen level = firstLevel();
        Play.tap(MENU_X, MENU_Y);
        assertTrue(level.controller.menuIsShow);
        Play.key(Input.Keys.RIGHT, true);
        Play.frames(20);
        // The thief stays at x 40 with right held, so the open menu stops play.
        assertEquals(40, x(level.getThief()), 0.01f);
        Play.key(Input.Keys.RIGHT, false);
        Play.tap(PAUSE_X, CONTINUE_Y);
        assertFalse(level.controller.menuIsShow);
        Play.tap(KNIGHT_X, SLOT_Y);
        assertSame(level.getKnight(), level.currentPlayer);

        Play.tap(MENU_X, MENU_Y);
        Play.tap(PAUSE_X, RESTART_Y);
        assertTrue(Play.game.getScreen() instanceof L0);
        // Restart builds a new L0 rather than reusing the old one.
        assertNotSame(level, Play.game.getScreen());

        Play.tap(MENU_X, MENU_Y);
        Play.tap(PAUSE_X, BACK_Y);
        assertTrue(Play.game.getScreen() instanceof MainMenu);
    }

    @Test
    public void allThreeInTheExitOpenTheNextLevel() {
        AbstractScreen level = firstLevel();
        Play.place(level.getThief().b2body, EXIT_X, GROUND_Y);
        Play.place(level.getKnight().b2body, EXIT_X, GROUND_Y);
        Play.frames(2);
        // Two heroes in the exit are not enough; the level goes on.
        assertSame(level, Play.game.getScreen());

        allInExit(level, EXIT_X);
        Play.frames(2);
        assertTrue(Play.game.getScreen() instanceof NextLevel);
        // Finishing level 1 saves 2 as the last level reached and asks for the banner.
        assertEquals(2, GameData.getLastLvl());
        assertEquals("banner", Play.ads.get(Play.ads.size() - 1));
        Play.tapLabel("Next level: 1-2");
        assertTrue(Play.game.getScreen() instanceof L1);
    }

    /**
     * The mage walks ahead and casts at each enemy in reach (a magma from farther off, as it shoots
     * back) with at most two spells in flight; it stops before a box, which the knight pushes.
     */
    static void walk(AbstractScreen level, float portrait, float goal) {
        Play.tap(portrait, SLOT_Y);
        AbstractHeroes hero = level.currentPlayer;
        // The loop stops after 3000 frames, when the level hands over to another screen, or when
        // the hero reaches the goal.
        for (int frame = 0; frame < 3000 && Play.game.getScreen() == level && x(hero) < goal; frame++) {
            Enemy next = null;
            // Finds the nearest live enemy, counting one up to 16 units behind the hero.
            for (Array<? extends Enemy> kind : Arrays.asList(level.creator.goombas, level.creator.bigGoombas, level.creator.magmas))
                for (Enemy enemy : kind)
                    if (!enemy.destroyed && enemy.getX() > x(hero) - 16 && (next == null || enemy.getX() < next.getX()))
                        next = enemy;
            // Only the mage aims. For example a goomba 70 units ahead is within 80, so the mage
            // stops walking and casts; a magma counts from 125.
            boolean aim = hero == level.getMage() && next != null && next.getX() - x(hero) < (next instanceof Magma ? 125 : 80);
            Play.key(Input.Keys.RIGHT, !aim);
            int flying = 0;
            for (Bullet spell : level.bullets)
                flying += spell.destroyed ? 0 : 1;
            // A cast every 14th frame while fewer than two spells fly; B goes down and up within
            // the same frame.
            if (aim && frame % 14 == 0 && flying < 2) {
                Play.touch(B_X, B_Y, false);
                Play.touch(B_X, B_Y, true);
            }
            Play.frames(1);
        }
        Play.key(Input.Keys.RIGHT, false);
    }

    @Test
    public void everyLevelIsFinishedWithTheControlsAlone() throws Exception {
        // Each level starts from a fresh first run and is built through its BravesMain
        // constructor.
        for (Class<?> type : RulesTest.LEVELS) {
            Play.start();
            AbstractScreen level = open((AbstractScreen) type.getConstructor(BravesMain.class).newInstance(Play.game));
            End exit = level.creator.end.get(0);
            float middle = exit.rectangle.x + exit.rectangle.width / 2;
            // The mage stops 16 units short of the first box, or goes to the exit's middle if
            // there is none; then the knight pushes, the thief follows and the mage finishes.
            walk(level, MAGE_X, level.creator.boxes.isEmpty() ? middle : level.creator.boxes.get(0).getX() - 16);
            walk(level, KNIGHT_X, middle);
            walk(level, THIEF_X, middle);
            walk(level, MAGE_X, middle);
            Play.frames(2);
            // The level name in the message shows which level failed.
            assertTrue(level.getName(), level.ended || Play.game.getScreen() instanceof NextLevel);
        }
    }

    @Test
    public void deadHeroOrTimeUpEndsTheGame() {
        AbstractScreen level = firstLevel();
        // Two hits take both of the thief's hearts; the screen stays for 100 frames and has
        // changed to game over within 140.
        level.getThief().hit(true);
        level.getThief().hit(true);
        Play.frames(100);
        assertSame(level, Play.game.getScreen());
        Play.frames(40);
        assertTrue(Play.game.getScreen() instanceof GameOverScreen);
        assertEquals("banner", Play.ads.get(Play.ads.size() - 1));
        Label again = Play.tapLabel("Click to Play Again");
        // A texture handle of 0 means the texture was deleted, so leaving the game-over screen
        // frees its font.
        assertEquals(0, again.getStyle().font.getRegion().getTexture().getTextureObjectHandle());
        assertTrue(Play.game.getScreen() instanceof L0);

        allInExit(Play.level(), EXIT_X);
        // With the time at 0 the time-up wins over the exit, and the last level stays 1.
        Play.level().controller.setTime(0);
        Play.frames(1);
        assertTrue(Play.game.getScreen() instanceof GameOverScreen);
        assertEquals(1, GameData.getLastLvl());
        Play.tapLabel("Back to menu");
        assertTrue(Play.game.getScreen() instanceof MainMenu);
    }

    @Test
    public void finalExitOpensTheBoxThenTheWinScreen() {
        Play.start();
        AbstractScreen level = open(new L35(Play.game));
        // L35 gives the mage 75 spells at the start.
        assertEquals(75, level.getMage().getBullets());
        assertEquals(651, tile(level, 36, 2));
        allInExit(level, 576);
        Play.frames(2);
        // All three heroes at x 576 change the cell at column 36 from 651 to 650, and within 200
        // frames the win screen follows.
        assertEquals(650, tile(level, 36, 2));
        Play.frames(200);
        assertTrue(Play.game.getScreen() instanceof WinScreen);
        Play.tapLabel("Back to menu");
        assertTrue(Play.game.getScreen() instanceof MainMenu);
    }

    @Test
    public void tutorialClearsItsFlagWhenCompleted() {
        BravesMain game = Play.start();
        // On a first run Resume opens the tutorial, and restarting it from the pause menu makes
        // another tutorial.
        Play.tap(MenuTest.BUTTON_X, MenuTest.RESUME_Y);
        AbstractScreen tutorial = Play.level();
        assertTrue(tutorial instanceof Tutorial);
        Play.tap(MENU_X, MENU_Y);
        Play.tap(PAUSE_X, RESTART_Y);
        tutorial = Play.level();
        assertTrue(tutorial instanceof Tutorial);
        assertTrue(GameData.getTutorial());
        allInExit(tutorial, EXIT_X);
        Play.frames(2);
        assertFalse(GameData.getTutorial());
        assertTrue(game.getScreen() instanceof NextLevel);

        // With the flag cleared, Resume on last level 1 opens plain L0, as the exact class check
        // shows.
        GameData.setLastLvl(1);
        game.setScreen(new MainMenu(game));
        Play.tap(MenuTest.BUTTON_X, MenuTest.RESUME_Y);
        assertEquals(L0.class, game.getScreen().getClass());
    }
}
