/*
 * GameData keeps three settings in the libGDX preferences store "myprefs": the last level (default
 * 1), sound on or off (default true), and whether to show the tutorial (default true). Each setter
 * flushes immediately so the value reaches storage.
 */
package llc.devepolers.the.braves.one.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class GameData {

    /**
     * Initialised when the class loads, so Gdx.app must already exist at first use.
     */
    public static Preferences prefs = Gdx.app.getPreferences("myprefs");

    public static void setLastLvl(int lvl) {
        prefs.putInteger("lvl", lvl);
        prefs.flush();
    }

    public static int getLastLvl() {
        return prefs.getInteger("lvl", 1);
    }

    public static void setSound(boolean isSound) {
        prefs.putBoolean("sound", isSound);
        prefs.flush();
    }

    public static boolean getSound() {
        return prefs.getBoolean("sound", true);
    }

    public static void setTutorial(boolean isTutorial) {
        prefs.putBoolean("tutorial", isTutorial);
        prefs.flush();
    }

    public static boolean getTutorial() {
        return prefs.getBoolean("tutorial", true);
    }
}
