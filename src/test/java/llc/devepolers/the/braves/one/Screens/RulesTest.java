/*
 * Checks game rules by driving the running game through the Play helpers (start, tap, tapLabel,
 * place, frames) and the LevelTest fixtures, then reading back the current screen, health values,
 * body positions and velocities. The rules covered are which level the menu's resume button, the
 * next-level screen and the game-over retry open, how a heart heals, how enemies turn and push
 * heroes, how a wall contact ends a spell, and the hit and spell counts.
 */
package llc.devepolers.the.braves.one.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

import org.junit.Test;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Enemy.Enemy;
import llc.devepolers.the.braves.one.Helper.GameData;
import llc.devepolers.the.braves.one.Helper.WorldContactListener;
import llc.devepolers.the.braves.one.Objects.Bullet;
import llc.devepolers.the.braves.one.Objects.Health;

/**
 * The rules that the jobs rest on: which level each number and name opens, whom a heart heals,
 * how contacts turn and hurt, and how many hits and spells there are.
 */
public class RulesTest {
    /**
     * LEVELS and NAMES are parallel arrays of 15 entries: LEVELS[i] is the screen class expected
     * for the level named NAMES[i].
     */
    static final Class<?>[] LEVELS = {L0.class, L1.class, L2.class, L3.class, L4.class, L21.class, L22.class,
            L23.class, L24.class, L25.class, L31.class, L32.class, L33.class, L34.class, L35.class};
    static final String[] NAMES = {"1-1", "1-2", "1-3", "1-4", "1-5", "2-1", "2-2", "2-3", "2-4", "2-5",
            "3-1", "3-2", "3-3", "3-4", "3-5"};

    @Test
    public void resumeNextLevelAndRetryOpenTheRightLevel() {
        BravesMain game = Play.start();
        GameData.setTutorial(false);
        for (int lvl = 0; lvl <= 16; lvl++) {
            GameData.setLastLvl(lvl);
            game.setScreen(new MainMenu(game));
            Play.tap(MenuTest.BUTTON_X, MenuTest.RESUME_Y);
            // The expected index is lvl - 1 clamped to 0..14. For example, lvl 0 and 1 both give
            // L0, lvl 5 gives index 4 (L4), and lvl 16 clamps to 14 (L35).
            assertEquals("resume at " + lvl, LEVELS[Math.min(Math.max(lvl - 1, 0), 14)], game.getScreen().getClass());
        }
        for (int next = 1; next <= 16; next++) {
            // Values of next from 2 to 15 expect NAMES[next - 1], so next 7 shows "2-2".
            // Out-of-range values 1 and 16 fall back to index 0, "1-1".
            int shown = next >= 2 && next <= 15 ? next - 1 : 0;
            game.setScreen(new NextLevel(game, next));
            Play.tapLabel("Next level: " + NAMES[shown]);
            assertEquals(LEVELS[shown], game.getScreen().getClass());
        }
        for (int i = 0; i < NAMES.length; i++) {
            game.setScreen(new GameOverScreen(game, NAMES[i]));
            Play.tapLabel("Click to Play Again");
            assertEquals(LEVELS[i], game.getScreen().getClass());
            // Besides the screen class, the opened level must also report the same name that was
            // retried.
            assertEquals(NAMES[i], Play.level().getName());
        }
        // "4-1" is not in NAMES, so tapping retry is expected to leave this same game-over screen
        // showing.
        GameOverScreen unknown = new GameOverScreen(game, "4-1");
        game.setScreen(unknown);
        Play.tapLabel("Click to Play Again");
        assertEquals(unknown, game.getScreen());
    }

    @Test
    public void heartHealsTheTouchingHeroThenKnightMageAndThief() {
        AbstractScreen level = LevelTest.firstLevel();
        Health heart = level.creator.healths.get(0);
        // The thief is set to 1 so the first touch shows the toucher being healed, from 1 to 2.
        level.getThief().health = 1;
        heart.onTouch(level.getThief());
        assertEquals(2, level.getThief().health);
        // The knight touches three times. The mage is expected to reach 3 first, then the thief,
        // and afterwards all three heroes stay at 3.
        heart.onTouch(level.getKnight());
        assertEquals(3, level.getMage().health);
        heart.onTouch(level.getKnight());
        assertEquals(3, level.getThief().health);
        heart.onTouch(level.getKnight());
        assertEquals(3, level.getKnight().health);
        assertEquals(3, level.getMage().health);
        assertEquals(3, level.getThief().health);
    }

    @Test
    public void enemiesTurnAtStopsAndKnockHeroesAway() {
        AbstractScreen level = LevelTest.firstLevel();
        Enemy goomba = level.creator.goombas.get(0);
        Play.place(level.getThief().b2body, 400, LevelTest.GROUND_Y);
        Play.frames(2);
        // woken near the thief on the ground, it walks left to the stop at x 416-432
        assertTrue(goomba.velocity.x < 0);
        // This is capped at 600 frames, so a goomba that never turns fails the next assert instead
        // of looping forever.
        for (int i = 0; i < 600 && goomba.velocity.x < 0; i++)
            Play.frames(1);
        assertTrue(goomba.velocity.x > 0);
        assertEquals(439, goomba.b2body.getPosition().x, 3);

        // The knight is placed 10 units right of the goomba and the mage 10 units left. Each is
        // expected to be pushed away from it.
        Play.place(level.getKnight().b2body, goomba.b2body.getPosition().x + 10, LevelTest.GROUND_Y);
        Play.place(level.getMage().b2body, goomba.b2body.getPosition().x - 10, LevelTest.GROUND_Y);
        Play.frames(2);
        assertTrue(level.getKnight().b2body.getLinearVelocity().x > 0);
        assertTrue(level.getMage().b2body.getLinearVelocity().x < 0);
    }

    @Test
    public void aSpellBurstsOnAWallWhicheverFixtureTheContactNamesFirst() {
        AbstractScreen level = LevelTest.firstLevel();
        Play.tap(LevelTest.MAGE_X, LevelTest.SLOT_Y);
        WorldContactListener listener = new WorldContactListener(level.creator);
        final Fixture wall = level.creator.brick.get(0).body.getFixtureList().get(0);
        // The same contact is fed in both fixture orders, so the listener must find the spell
        // whether it is fixture A or B.
        for (final boolean spellFirst : new boolean[]{false, true}) {
            Play.tap(LevelTest.B_X, LevelTest.B_Y);
            Bullet spell = level.bullets.peek();
            final Fixture cast = spell.b2body.getFixtureList().get(0);
            // Only the fixture getters are overridden, so beginContact runs directly, without a
            // physics step.
            listener.beginContact(new Contact(level.getWorld(), 0) {
                public Fixture getFixtureA() { return spellFirst ? cast : wall; }
                public Fixture getFixtureB() { return spellFirst ? wall : cast; }
            });
            assertTrue(spell.destroyed);
            Play.frames(15);
        }
    }

    @Test
    public void bigGoombaDiesOnTheSixthHitAndAMageWithoutSpellsCastsNothing() {
        AbstractScreen level = LevelTest.firstLevel();
        Enemy big = level.creator.bigGoombas.get(0);
        // Five hits leave it standing and the sixth destroys it. One frame is stepped before each
        // check.
        for (int i = 0; i < 5; i++)
            big.hit();
        Play.frames(1);
        assertFalse(big.destroyed);
        big.hit();
        Play.frames(1);
        assertTrue(big.destroyed);

        // With zero spells, the B tap must add no bullet and the count must stay at 0.
        level.getMage().setBullets(0);
        Play.tap(LevelTest.MAGE_X, LevelTest.SLOT_Y);
        Play.tap(LevelTest.B_X, LevelTest.B_Y);
        assertEquals(0, level.bullets.size);
        assertEquals(0, level.getMage().getBullets());
    }
}
