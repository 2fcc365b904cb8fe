/*
 * Like the other level screens, it gives AbstractScreen only a map path, a name, the next and
 * restart screens and a number, with empty render, create and view-update hooks.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

/**
 * Level "1-3" loads maps/2.tmx. It advances to L3, and a restart builds a fresh L2.
 */
public class L2 extends AbstractScreen {

    public L2(BravesMain game) {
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

        // A new TmxMapLoader loads this map on every setMap call.
        map = new TmxMapLoader().load("maps/2.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L3(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        return new L2(game);
    }

    @Override
    public String getName() {
        return "1-3";
    }

    @Override
    public int getNextLvl() {
        // Follows L0's 2 and L1's 3.
        return 4;
    }
}
