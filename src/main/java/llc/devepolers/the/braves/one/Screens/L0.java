/*
 * Level "1-1": setMap loads maps/0.tmx, the next level is L1, a restart builds a new L0, and
 * getNextLvl returns 2; the render, create and view-update hooks are empty.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L0 extends AbstractScreen {

    public L0(BravesMain game) {
        super(game);
    }

    @Override
    protected void renderBatch(float delta) {

    }


    @Override
    protected void create() {


    }

    @Override
    protected void updateView(float deltaTime) {

    }

    @Override
    public void setMap() {

        map = new TmxMapLoader().load("maps/0.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L1(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // A new L0, not this instance.
        return new L0(game);
    }

    @Override
    public String getName() {
        return "1-1";
    }

    @Override
    public int getNextLvl() {
        return 2;
    }
}
