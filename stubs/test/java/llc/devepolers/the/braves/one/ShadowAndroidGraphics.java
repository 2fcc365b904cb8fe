package llc.devepolers.the.braves.one;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GL check: AndroidGraphics asks the device's EGL through native code
 * that Robolectric lacks, so this answers that OpenGL ES 2.0 is there. The GL surface itself is
 * never created under Robolectric.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
