/*
 * Shows a final win message with one Back to menu label that opens MainMenu and then disposes this
 * screen. The constructor first creates and disposes a level screen picked by nextLvl, then builds
 * the stage, the default-font label style and a centered table, and makes the stage the input
 * processor.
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

public class WinScreen implements Screen {
    private BravesMain game;
    private Viewport viewport;
    private Stage stage;
    private Label.LabelStyle font;

    public WinScreen(final BravesMain game, final int nextLvl) {
        game.showComercial();
        // Values 2 to 5 pick L1 to L4 and any other value, such as 9, picks L0; each instance is
        // disposed at once and nothing from it is kept.
        switch (nextLvl) {
            case 2:
                new L1(game).dispose();
                break;
            case 3:
                new L2(game).dispose();
                break;
            case 4:
                new L3(game).dispose();
                break;
            case 5:
                new L4(game).dispose();
                break;
            default:
                new L0(game).dispose();
                break;
        }
        this.game = game;

        viewport = new FitViewport(BravesMain.V_WIDTH, BravesMain.V_HEIGHT, new OrthographicCamera());
        stage = new Stage(viewport, game.batch);
        font = new Label.LabelStyle(new BitmapFont(),
                Color.WHITE);
        Table table = new Table();
        table.center();
        table.setFillParent(true);
        String text = "Box is empty! \nBut you win. Gratz!";
        Label label = new Label(text, font);
        label.setTouchable(Touchable.enabled);
        table.add(label).expandX().padTop(10);

        Label menu = new Label("Back to menu", font);
        menu.addListener(new InputListener(){
            // Switches to MainMenu first, then disposes this screen's stage and font.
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
        // Without this the Back to menu label gets no touches; it replaces the previous input
        // processor.
        Gdx.input.setInputProcessor(stage);
        game.adHandler.showAds(true);
    }

    @Override
    public void render(float delta) {
        // Clears to opaque black each frame, then draws the stage without acting it.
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
    public void show() {

    }

    @Override
    public void dispose() {
        // Frees the stage and the BitmapFont created in the constructor; the shared game batch is
        // not disposed by the stage.
        stage.dispose();
        font.font.dispose();
    }
}
