/*
 * Shows the game-over screen with two clickable labels: one replays the level whose name was
 * passed in, the other returns to the main menu. The constructor does all the setup, including
 * asking the game to show ads and making this stage the input processor. render only clears to
 * black and draws. Each click switches screens first and then disposes this one.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.viewport.FitViewport;
import com.badlogic.gdx.utils.viewport.Viewport;

import llc.devepolers.the.braves.one.BravesMain;

public class GameOverScreen implements Screen {
    private Game game;
    private Viewport viewport;
    private Stage stage;
    /**
     * One style whose BitmapFont both labels share, so dispose releases that font once.
     */
    private Label.LabelStyle font;

    /**
     * name is a level name such as "1-2" and chooses which level a replay builds.
     */
    public GameOverScreen(final BravesMain game, final String name) {
        game.adHandler.showAds(true);
        game.showComercial();
        this.game = game;
        viewport = new FitViewport(BravesMain.V_WIDTH, BravesMain.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.batch);
        font = new Label.LabelStyle(new BitmapFont(), Color.WHITE);

        Table table = new Table();
        table.center();
        table.setFillParent(true);
        Label label = new Label("Click to Play Again", font);
        // The label is made touchable so its click listener receives touches.
        label.setTouchable(Touchable.enabled);
        label.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Fifteen names, 1-1 to 3-5, map to new level screens, for example "1-2" to L1 and
                // "2-1" to L21. A name outside this set changes no screen, but dispose below still
                // runs.
                if ("1-1".equals(name)) {
                    game.setScreen(new L0(game));
                } else if ("1-2".equals(name)) {
                    game.setScreen(new L1(game));
                } else if ("1-3".equals(name)) {
                    game.setScreen(new L2(game));
                } else if ("1-4".equals(name)) {
                    game.setScreen(new L3(game));
                } else if ("1-5".equals(name)) {
                    game.setScreen(new L4(game));
                } else if ("2-1".equals(name)) {
                    game.setScreen(new L21(game));
                } else if ("2-2".equals(name)) {
                    game.setScreen(new L22(game));
                } else if ("2-3".equals(name)) {
                    game.setScreen(new L23(game));
                } else if ("2-4".equals(name)) {
                    game.setScreen(new L24(game));
                } else if ("2-5".equals(name)) {
                    game.setScreen(new L25(game));
                } else if ("3-1".equals(name)) {
                    game.setScreen(new L31(game));
                } else if ("3-2".equals(name)) {
                    game.setScreen(new L32(game));
                } else if ("3-3".equals(name)) {
                    game.setScreen(new L33(game));
                } else if ("3-4".equals(name)) {
                    game.setScreen(new L34(game));
                } else if ("3-5".equals(name)) {
                    game.setScreen(new L35(game));
                }
                // Runs after setScreen, once another screen is current.
                dispose();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
        table.add(label).expandX().padTop(10);
        Label menu = new Label("Back to menu", font);
        menu.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new MainMenu(game));
                dispose();
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
        table.row();
        table.add(menu).expandX().padTop(10);
        stage.addActor(table);

        // Takes input over from the previous screen so these labels receive the touches.
        Gdx.input.setInputProcessor(stage);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Clears to opaque black each frame before drawing the labels.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL30.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {

    }

    /**
     * Releases the stage and its font. The click handlers call it after switching screens.
     */
    @Override
    public void dispose() {
        stage.dispose();
        font.font.dispose();
    }
}
