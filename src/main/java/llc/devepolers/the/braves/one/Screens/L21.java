/*
 * Level "2-1": setMap loads maps/2-1.tmx, the next level is L22, a restart builds a new L21, and
 * getNextLvl returns 7; the render, create and view-update hooks are empty.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L21 extends AbstractScreen {

    public L21(BravesMain game) {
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
        map = new TmxMapLoader().load("maps/2-1.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L22(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // A new L21, not this instance.
        return new L21(game);
    }

    @Override
    public String getName() {
        return "2-1";
    }

    @Override
    public int getNextLvl() {
        return 7;
    }
}
