/*
 * Level screen that loads maps/3.tmx but names itself "1-4" and reports 5 from getNextLvl. It
 * chains on to L4. Its create, renderBatch and updateView hooks are empty, so only the map, the
 * name and the level links set it apart.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L3 extends AbstractScreen{

    public L3(BravesMain _game) {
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
        map = new TmxMapLoader().load("maps/3.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L4(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // Builds a new L3 rather than returning this instance, so the level restarts on a separate
        // screen object.
        return new L3(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "1-4";
    }

    @Override
    public int getNextLvl() {
        return 5;
    }
}
