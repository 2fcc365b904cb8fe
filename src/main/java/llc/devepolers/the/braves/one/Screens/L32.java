/*
 * Level screen for map 3-2. It loads maps/3-2.tmx, names itself "3-2", reports 13 from getNextLvl,
 * and chains on to L33. Its create, renderBatch and updateView hooks are empty, so it relies
 * entirely on AbstractScreen behaviour.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L32 extends AbstractScreen{

    public L32(BravesMain _game) {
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
        map = new TmxMapLoader().load("maps/3-2.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L33(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // Builds a new L32 rather than returning this instance, so the level restarts on a
        // separate screen object.
        return new L32(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "3-2";
    }

    @Override
    public int getNextLvl() {
        return 13;
    }
}
