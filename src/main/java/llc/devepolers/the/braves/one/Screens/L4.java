package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L4 extends AbstractScreen{

    public L4(BravesMain _game) {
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
        map = new TmxMapLoader().load("maps/5.tmx");
    }

    /**
     * Completing 1-5 moves on to L21, the next world.
     */
    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L21(game);
    }

    /**
     * Returns a new L4 each call; nothing from this screen is reused.
     */
    @Override
    protected AbstractScreen getLevelScreen() {
        return new L4(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "1-5";
    }

    @Override
    public int getNextLvl() {
        return 6;
    }
}
