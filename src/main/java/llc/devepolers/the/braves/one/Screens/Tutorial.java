package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import llc.devepolers.the.braves.one.BravesMain;
import llc.devepolers.the.braves.one.Helper.GameData;

/**
 * Level "1-1" played as the tutorial: L0's map with hints for the controls drawn in the level.
 * Completing it clears the tutorial flag, then it ends as L0 does.
 */
public class Tutorial extends L0 {

    private BitmapFont font = new BitmapFont();

    public Tutorial(BravesMain game) {
        super(game);
        font.getData().setScale(0.6f);
    }

    /**
     * Drawn in world units through the level's batch, so each hint stays at its place in the map.
     */
    @Override
    protected void renderBatch(float delta) {
        font.draw(game.batch, "Left and right pads or arrow keys move", 24, 92);
        font.draw(game.batch, "A or up jumps", 24, 80);
        font.draw(game.batch, "Tap a portrait to switch heroes", 24, 68);
        font.draw(game.batch, "Thief: hold B or down in a cave to hide", 250, 92);
        font.draw(game.batch, "Knight: B turns the shield", 420, 92);
        font.draw(game.batch, "Mage: B casts a spell", 420, 80);
        font.draw(game.batch, "All three heroes must stand in the exit", 1040, 92);
    }

    @Override
    public void dispose() {
        super.dispose();
        font.dispose();
    }

    @Override
    protected void endFunction(float delta) {
        GameData.setTutorial(false);
        super.endFunction(delta);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        return new Tutorial(game);
    }
}
