/*
 * Level screen for map 3-3, with its own camera rule. The camera's x stays fixed at the middle of
 * the map, while y follows the current player. It loads maps/3-3.tmx, calls
 * controller.setPlayer(1) during create, reports 14 from getNextLvl, and chains on to L34.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L33 extends AbstractScreen{

    public L33(BravesMain _game) {
        super(_game);
    }


    @Override
    protected void create() {
        controller.setPlayer(1);
    }

    @Override
    protected void renderBatch(float delta) {

    }

    @Override
    public void setMap() {
        map = new TmxMapLoader().load("maps/3-3.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L34(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        return new L33(game);
    }


    @Override
    public void setCamera() {
        // While the player is dead the camera is left where it was.
        if(!currentPlayer.isDead()) {

            // The view centre sits 50 units below the player's body position.
            float y = currentPlayer.b2body.getPosition().y - 50f;
            // Fixed horizontal centre: for mapWidth 40 this gives (40 * 16) / 2 = 320. This is
            // integer arithmetic, but mapWidth * 16 is always even, so nothing is truncated.
            float x = (mapWidth * 16) / 2;
            gameCam.position.x = x;
            gameCam.position.y = y;


            // The camera matrices must be updated before setView, or the renderer would draw with
            // the previous position.
            gameCam.update();
            renderer.setView(gameCam);
        }
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "3-3";
    }

    @Override
    public int getNextLvl() {
        return 14;
    }
}
