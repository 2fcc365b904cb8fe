package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

import llc.devepolers.the.braves.one.AdHandler;
import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Helper.GameData;

/**
 * Runs the game on libGDX's headless backend: a GL that names every object 1, counts the
 * textures made, compiles every shader and draws nothing, an 800x416 window, 1/60 s frames run by the test, input that keeps its processor, music that
 * remembers whether it plays, and preferences apart from a player's.
 */
public class Play {
    static final String PREFS = ".braves-test-prefs/";
    static int width = 800, height = 416;
    static boolean exited;
    static final List<String> ads = new ArrayList<>();
    static BravesMain game;
    static int textures;

    static {
        HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
        config.preferencesDirectory = PREFS;
        new HeadlessApplication(new ApplicationAdapter() {}, config) {
            @Override
            public void exit() {
                exited = true;
            }
        };
        Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class}, (proxy, method, args) -> {
            if (method.getName().equals("glGenTexture"))
                textures++;
            if (args != null && args.length == 3 && args[2] instanceof IntBuffer
                    && (args[1].equals(GL20.GL_COMPILE_STATUS) || args[1].equals(GL20.GL_LINK_STATUS)))
                ((IntBuffer) args[2]).put(0, 1);
            Class<?> type = method.getReturnType();
            if (type == String.class) return "";
            if (type == boolean.class) return false;
            if (type == float.class) return 0f;
            return type == int.class ? 1 : null;
        });
        Gdx.graphics = new MockGraphics() {
            public int getWidth() { return width; }
            public int getHeight() { return height; }
            public int getBackBufferWidth() { return width; }
            public int getBackBufferHeight() { return height; }
            public float getDeltaTime() { return 1 / 60f; }
        };
        Gdx.input = new MockInput() {
            InputProcessor processor;
            public void setInputProcessor(InputProcessor p) { processor = p; }
            public InputProcessor getInputProcessor() { return processor; }
        };
        Gdx.audio = new MockAudio() {
            public Music newMusic(FileHandle file) {
                return new MockMusic() {
                    boolean playing, looping;
                    public void play() { playing = true; }
                    public void stop() { playing = false; }
                    public boolean isPlaying() { return playing; }
                    public void setLooping(boolean l) { looping = l; }
                    public boolean isLooping() { return looping; }
                };
            }
        };
    }

    /** A first run: no saved settings, the game created as the launchers create it. */
    static BravesMain start() {
        GameData.prefs.clear();
        GameData.prefs.flush();
        exited = false;
        ads.clear();
        width = 800;
        height = 416;
        game = new BravesMain(new AdHandler() {
            public void showAds(boolean show) { ads.add(show ? "banner" : "no banner"); }
            public void showBigAds(boolean show) { ads.add("interstitial"); }
        });
        game.create();
        return game;
    }

    static void frames(int n) {
        for (int i = 0; i < n; i++)
            game.render();
    }

    static AbstractScreen level() {
        return (AbstractScreen) game.getScreen();
    }

    static void resize(int w, int h) {
        width = w;
        height = h;
        game.resize(w, h);
    }

    /** Touches the point (x, y) of the 400x208 view, y from the bottom; up lifts the finger. */
    static void touch(float x, float y, boolean up) {
        InputProcessor input = Gdx.input.getInputProcessor();
        int sx = (int) (x * width / 400), sy = (int) (height - y * height / 208);
        if (up)
            input.touchUp(sx, sy, 0, 0);
        else
            input.touchDown(sx, sy, 0, 0);
    }

    /** A frame shows the screen, then a touch goes down and up at (x, y), then a frame runs. */
    static void tap(float x, float y) {
        frames(1);
        touch(x, y, false);
        touch(x, y, true);
        frames(1);
    }

    static void key(int keycode, boolean down) {
        if (down)
            Gdx.input.getInputProcessor().keyDown(keycode);
        else
            Gdx.input.getInputProcessor().keyUp(keycode);
    }

    /** Taps the label of the current screen's stage whose text starts with the given words. */
    static Label tapLabel(String text) {
        frames(1);
        Stage stage = (Stage) Gdx.input.getInputProcessor();
        Label label = find(stage.getRoot(), text);
        Vector2 at = label.localToStageCoordinates(new Vector2(label.getWidth() / 2, label.getHeight() / 2));
        tap(at.x, at.y);
        return label;
    }

    static Label find(Group group, String text) {
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label && ((Label) actor).getText().toString().startsWith(text))
                return (Label) actor;
            Label inside = actor instanceof Group ? find((Group) actor, text) : null;
            if (inside != null)
                return inside;
        }
        return null;
    }

    /** Puts a body at (x, y) of the level's world, at rest. */
    static void place(com.badlogic.gdx.physics.box2d.Body body, float x, float y) {
        body.setTransform(x, y, 0);
        body.setLinearVelocity(0, 0);
        body.setAwake(true);
    }
}
