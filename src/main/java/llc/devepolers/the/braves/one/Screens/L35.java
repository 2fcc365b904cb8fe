/*
 * Final 3-x level screen for map 3-5, with its own ending. During create it gives the mage 75
 * bullets. When the level ends, it opens the first end box and waits a little over three time
 * units before showing WinScreen with 16. Its next level screen is L0, so the chain wraps back
 * around.
 */
package llc.devepolers.the.braves.one.Screens;

import com.badlogic.gdx.maps.tiled.TmxMapLoader;

import llc.devepolers.the.braves.one.BravesMain;

public class L35 extends AbstractScreen{

    public L35(BravesMain _game) {
        super(_game);
    }


    @Override
    protected void create() {
        getMage().setBullets(75);
    }

    /**
     * Time gathered since endFunction was first called; while it is still zero, the end box gets
     * opened.
     */
    float endTime = 0;

    @Override
    protected void endFunction(float delta) {
        ended = true;
        // The check runs before endTime is incremented, so the box opens on the first call.
        if(endTime == 0){
            creator.endBoxes.get(0).openBox();
        }
        // At a steady delta of 1/60, endTime passes 3 after about 181 calls, so the win screen
        // appears roughly three seconds after the box opens.
        if(endTime>3){
            game.setScreen(new WinScreen(game, getNextLvl()));
            // Frees this level's resources once WinScreen has taken over as the active screen.
            dispose();
        }
        endTime += delta;

    }

    @Override
    protected void renderBatch(float delta) {

    }

    @Override
    public void setMap() {
        map = new TmxMapLoader().load("maps/3-5.tmx");
    }

    @Override
    protected AbstractScreen getNextLevelScreen() {
        return new L0(game);
    }

    @Override
    protected AbstractScreen getLevelScreen() {
        // Builds a new L35 rather than returning this instance, so the level restarts on a
        // separate screen object.
        return new L35(game);
    }

    @Override
    protected void updateView(float delta) {

    }

    @Override
    public String getName() {
        return "3-5";
    }

    @Override
    public int getNextLvl() {
        return 16;
    }
}
