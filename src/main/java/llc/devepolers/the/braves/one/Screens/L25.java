/*
 * Level screen for map 2-5, the last map in the 2-x run. It loads maps/2-5.tmx, names itself "2-5"
 * and reports 11 from getNextLvl. Its next screen is L31, which moves play onto the 3-x maps.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L25 extends AbstractScreen{

    public L25(BravesMain _game) {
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
        map = new TmxMapLoader().load("maps/2-5.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L31(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // Builds a new L25 rather than returning this instance, so the level restarts on a
        // separate screen object.
        return new L25(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "2-5";
    }

    @Override
    public int getNextLvl() {
        return 11;
    }
}
