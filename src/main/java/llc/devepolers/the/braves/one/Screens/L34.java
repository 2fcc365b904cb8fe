/*
 * Level screen for map 3-4. It loads maps/3-4.tmx, names itself "3-4", reports 15 from getNextLvl,
 * and chains on to L35. Its create, renderBatch and updateView hooks are empty, so it relies
 * entirely on AbstractScreen behaviour.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L34 extends AbstractScreen{

    public L34(BravesMain _game) {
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
        map = new TmxMapLoader().load("maps/3-4.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L35(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // Builds a new L34 rather than returning this instance, so the level restarts on a
        // separate screen object.
        return new L34(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "3-4";
    }

    @Override
    public int getNextLvl() {
        return 15;
    }
}
