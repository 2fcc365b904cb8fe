/*
 * Level screen for map 3-1, the first of the 3-x maps. It loads maps/3-1.tmx, names itself "3-1",
 * reports 12 from getNextLvl, and chains on to L32. Its create, renderBatch and updateView hooks
 * add nothing.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L31 extends AbstractScreen{

    public L31(BravesMain _game) {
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
        map = new TmxMapLoader().load("maps/3-1.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L32(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // Builds a new L31 rather than returning this instance, so the level restarts on a
        // separate screen object.
        return new L31(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "3-1";
    }

    @Override
    public int getNextLvl() {
        return 12;
    }
}
