/*
 * Starts the game as a first run and checks the main menu: the theme music, the moving camera, the
 * sound toggle, Resume, the level grid, Quit and resized windows. The last test reads the
 * preferences file directly under the name and directory the harness uses. The constants are
 * places in the 400x208 view.
 */
package llc.devepolers.the.braves.one.Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Helper.GameData;

/**
 * The start, the main menu and the settings kept across runs.
 */
public class MenuTest {
    static final float SOUND_X = 384, SOUND_Y = 198, BUTTON_X = 200, RESUME_Y = 133, PLAY_Y = 108, QUIT_Y = 78;

    @Test
    public void startLoopsTheThemeAndPansTheMenu() {
        BravesMain game = Play.start();
        assertTrue(game.getScreen() instanceof MainMenu);
        assertTrue(game.music.isLooping());
        assertTrue(game.music.isPlaying());
        // The first ad request at start hides the banner.
        assertEquals("no banner", Play.ads.get(0));
        MainMenu menu = (MainMenu) game.getScreen();
        Play.frames(2);
        float x = menu.gameCam.position.x;
        Play.frames(10);
        // Ten frames move the camera 7 units, so it pans 0.7 units a frame, 42 units a second at
        // 60 frames.
        assertEquals(x + 7, menu.gameCam.position.x, 0.01f);

        GameData.setSound(false);
        // A new game reads the saved sound setting: the music is set to loop but does not play.
        game = new BravesMain(game.adHandler);
        game.create();
        assertTrue(game.music.isLooping());
        assertFalse(game.music.isPlaying());
    }

    @Test
    public void soundToggleFlipsTheSettingAndTheMusic() {
        BravesMain game = Play.start();
        Play.tap(SOUND_X, SOUND_Y);
        assertFalse(GameData.getSound());
        assertFalse(game.music.isPlaying());
        Play.tap(SOUND_X, SOUND_Y);
        assertTrue(GameData.getSound());
        assertTrue(game.music.isPlaying());
    }

    @Test
    public void resumeOpensTheTutorialOnAFirstRunThenTheLastLevel() {
        BravesMain game = Play.start();
        Texture atlas = ((MainMenu) game.getScreen()).atlas.getTextures().first();
        Play.tap(BUTTON_X, RESUME_Y);
        assertTrue(game.getScreen() instanceof Tutorial);
        // A texture handle of 0 means the menu's atlas was deleted when the menu was left.
        assertEquals(0, atlas.getTextureObjectHandle());

        GameData.setLastLvl(3);
        game.setScreen(new MainMenu(game));
        Play.tap(BUTTON_X, RESUME_Y);
        // With 3 saved as the last level, Resume opens L2, as a saved 1 opens L0.
        assertTrue(game.getScreen() instanceof L2);
    }

    @Test
    public void playShowsTheGridWithLevelsNotReachedCovered() {
        BravesMain game = Play.start();
        Play.tap(BUTTON_X, PLAY_Y);
        MainMenu menu = (MainMenu) game.getScreen();
        // 1-2 is not reached: its cover takes the tap
        Play.tap(225, 124);
        assertSame(menu, game.getScreen());
        // the start view's sound toggle is gone with it
        Play.tap(372, SOUND_Y);
        assertTrue(GameData.getSound());
        // The tap at (390, 198) closes the grid, so the next Play tap opens it a second time.
        Play.tap(390, 198);
        // a second visit to the grid loads no image again
        int textures = Play.textures;
        Play.tap(BUTTON_X, PLAY_Y);
        Play.tap(390, 198);
        assertEquals(textures, Play.textures);
        Play.tap(BUTTON_X, RESUME_Y);
        assertTrue(game.getScreen() instanceof Tutorial);

        GameData.setLastLvl(15);
        game.setScreen(new MainMenu(game));
        Play.tap(BUTTON_X, PLAY_Y);
        // With 15 levels reached, the cell at (320, 49) opens L35.
        Play.tap(320, 49);
        assertTrue(game.getScreen() instanceof L35);
    }

    @Test
    public void quitExits() {
        Play.start();
        Play.tap(BUTTON_X, QUIT_Y);
        assertTrue(Play.exited);
    }

    @Test
    public void touchesFollowAResizedWindow() {
        BravesMain game = Play.start();
        // The window grows by half to 1200x624; the tap on 1-1 still landing opens the tutorial on
        // a first run.
        Play.resize(1200, 624);
        Play.tap(BUTTON_X, PLAY_Y);
        Play.tap(190, 124);
        assertTrue(game.getScreen() instanceof Tutorial);
    }

    @Test
    public void settingsAreReadBackInANewRun() {
        Play.start();
        GameData.setSound(false);
        GameData.setLastLvl(7);
        GameData.setTutorial(false);
        // Reading the file apart from GameData shows each setter wrote through; every default is
        // the opposite of the written value, so a key left unwritten fails.
        Preferences saved = new HeadlessPreferences("myprefs", Play.PREFS);
        assertFalse(saved.getBoolean("sound", true));
        assertEquals(7, saved.getInteger("lvl", 1));
        assertFalse(saved.getBoolean("tutorial", true));
    }
}
