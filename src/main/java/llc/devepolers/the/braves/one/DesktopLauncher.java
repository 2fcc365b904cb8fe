package llc.devepolers.the.braves.one;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: opens the game in a window twice the size of its view. The desktop has no ad
 * service, so as a plain stand-in this launcher is its own AdHandler and prints each banner and
 * interstitial request.
 */
public class DesktopLauncher implements AdHandler {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Braves");
        config.setWindowedMode(BravesMain.V_WIDTH * 2, BravesMain.V_HEIGHT * 2);
        // The levels step their physics once a frame, so frames come at the device's 60 a second.
        config.setForegroundFPS(60);
        new Lwjgl3Application(new BravesMain(new DesktopLauncher()), config);
    }

    @Override
    public void showAds(boolean show) {
        System.out.println(show ? "Banner shown" : "Banner hidden");
    }

    @Override
    public void showBigAds(boolean show) {
        System.out.println("Interstitial shown");
    }
}
