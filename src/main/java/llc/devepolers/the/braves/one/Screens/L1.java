/*
 * Supplies only level data to AbstractScreen; its render, create and view-update hooks are empty,
 * so all running behaviour comes from the base class.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

/**
 * Level "1-2" loads maps/1.tmx. It advances to L2, and a restart builds a fresh L1.
 */
public class L1 extends AbstractScreen {

    public L1(BravesMain game) {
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

        // Each setMap call loads the map afresh through a new TmxMapLoader.
        map = new TmxMapLoader().load("maps/1.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L2(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        return new L1(game);
    }

    @Override
    public String getName() {
        return "1-2";
    }

    @Override
    public int getNextLvl() {
        // One above L0's 2 and one below L2's 4.
        return 3;
    }
}
