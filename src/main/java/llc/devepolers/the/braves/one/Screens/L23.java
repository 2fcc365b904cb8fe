/*
 * Level screen that fills in the AbstractScreen hooks for map 2-3. It loads maps/2-3.tmx, names
 * itself "2-3", reports 9 from getNextLvl, and hands over to L24 as the next level. Its create,
 * renderBatch and updateView hooks add nothing.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L23 extends AbstractScreen{

    public L23(BravesMain _game) {
        super(_game);
    }


    @Override
    protected void create() {
    }

    @Override
    protected void renderBatch(float delta) {

    }

    @Override
    public void setMap() {
        map = new TmxMapLoader().load("maps/2-3.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L24(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // Builds a new L23 rather than returning this instance, so the level restarts on a
        // separate screen object.
        return new L23(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "2-3";
    }

    @Override
    public int getNextLvl() {
        return 9;
    }
}
