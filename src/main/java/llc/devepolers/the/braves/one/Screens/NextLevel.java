/*
 * Shows a screen between levels that names the next level and offers two touch labels: one opens
 * that level, the other returns to MainMenu. The constructor builds a throwaway level screen for
 * nextLvl only to read its name, then builds the stage with a default BitmapFont label style and
 * makes the stage the input processor. The level switch appears twice, once for the name and once
 * in the touch handler, and both must map nextLvl the same way. Either touch sets the new screen
 * and then disposes this one, freeing its stage and font.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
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

public class NextLevel implements Screen {
    private BravesMain game;
    private Viewport viewport;
    private Stage stage;
    /**
     * Holds the BitmapFont created in the constructor; dispose frees it through font.font.
     */
    private Label.LabelStyle font;

    public NextLevel(final BravesMain game, final int nextLvl){
        game.showComercial();
        // Built to show the name of the next level
        final AbstractScreen level;
        // Values 2 to 15 each pick one screen, and 0, 1, 16 and every other value fall back to L0.
        // This instance is read only for its name, then disposed; it is not the one shown.
        switch (nextLvl) {
            // For example nextLvl 6 builds L21 and 15 builds L35.
            case 2:
                level = new L1(game);
                break;
            case 3:
                level = new L2(game);
                break;
            case 4:
                level = new L3(game);
                break;
            case 5:
                level = new L4(game);
                break;
            case 6:
                level = new L21(game);
                break;
            case 7:
                level = new L22(game);
                break;
            case 8:
                level = new L23(game);
                break;
            case 9:
                level = new L24(game);
                break;
            case 10:
                level = new L25(game);
                break;
            case 11:
                level = new L31(game);
                break;
            case 12:
                level = new L32(game);
                break;
            case 13:
                level = new L33(game);
                break;
            case 14:
                level = new L34(game);
                break;
            case 15:
                level = new L35(game);
                break;
            default:
                level = new L0(game);
                break;
        }
        this.game = game;

        viewport = new FitViewport(BravesMain.V_WIDTH, BravesMain.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.batch);
        // new BitmapFont() loads libGDX's built-in default font, which dispose frees.
        font = new Label.LabelStyle(new BitmapFont(),
                Color.WHITE);
        Table table = new Table();
        table.center();
        table.setFillParent(true);
        // The name is read before level.dispose(), after which the temporary screen is not used
        // again.
        String text = "Next level: " + level.getName();
        level.dispose();
        Label label = new Label(text, font);
        label.setTouchable(Touchable.enabled);
        label.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Same mapping as the constructor's switch; any value outside 2 to 15, such as 1
                // or 16, opens L0 here as well.
                switch (nextLvl) {
                    case 2:
                        game.setScreen(new L1(game));
                        break;
                    case 3:
                        game.setScreen(new L2(game));
                        break;
                    case 4:
                        game.setScreen(new L3(game));
                        break;
                    case 5:
                        game.setScreen(new L4(game));
                        break;
                    case 6:
                        game.setScreen(new L21(game));
                        break;
                    case 7:
                        game.setScreen(new L22(game));
                        break;
                    case 8:
                        game.setScreen(new L23(game));
                        break;
                    case 9:
                        game.setScreen(new L24(game));
                        break;
                    case 10:
                        game.setScreen(new L25(game));
                        break;
                    case 11:
                        game.setScreen(new L31(game));
                        break;
                    case 12:
                        game.setScreen(new L32(game));
                        break;
                    case 13:
                        game.setScreen(new L33(game));
                        break;
                    case 14:
                        game.setScreen(new L34(game));
                        break;
                    case 15:
                        game.setScreen(new L35(game));
                        break;
                    default:
                        game.setScreen(new L0(game));
                        break;
                }
                // This is NextLevel's own dispose, run after setScreen has already replaced it.
                dispose();
                return true;
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
        table.add(label).expandX().padTop(10);

        Label menu = new Label("Back to menu", font);
        menu.addListener(new InputListener(){
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button){
                game.setScreen(new MainMenu(game));
                dispose();
                return true;
            }
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            }
        });
        table.row();
        table.add(menu).expandX().padTop(10);
        stage.addActor(table);
        // Without this the labels get no touches; it replaces the previous input processor.
        Gdx.input.setInputProcessor(stage);
        game.adHandler.showAds(true);
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Clears to opaque black every frame before drawing; the stage is not acted, so only the
        // static labels are drawn.
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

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

    @Override
    public void dispose() {
        // Frees the stage and the font made here; the game's batch given to the stage is left
        // alone since the stage does not own it.
        stage.dispose();
        font.font.dispose();
    }
}
