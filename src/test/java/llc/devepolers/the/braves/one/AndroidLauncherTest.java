/*
 * Builds the Android launcher with Robolectric and checks what its start sets up: the game view
 * with a hidden banner under it, a loaded interstitial and the crash-reporting exception handler.
 * The banner and interstitial checks idle the main looper after each call, so the work the
 * launcher hands to the UI thread has run before anything is read. The interstitial is read from
 * the launcher's private field, because the tests need its loaded state.
 */
package llc.devepolers.the.braves.one;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/**
 * The Android start, as Robolectric creates the launcher from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private AndroidLauncher launcher;

    @Before
    public void start() {
        // setup() takes the activity through create, start and resume, so the launcher has built
        // its layout and its ads before any test runs.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        // Idling runs whatever the launcher posted to the main thread during its start, so each
        // test sees the settled views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private InterstitialAd interstitial() throws Exception {
        // The field is found by its name, so a rename in the launcher makes this throw
        // NoSuchFieldException.
        Field field = AndroidLauncher.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(launcher);
    }

    @Test
    public void startShowsTheGameWithAHiddenBannerAtTheBottomAndStartsCrashReporting() throws Exception {
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The content frame's first child is the layout the launcher set as its view.
        RelativeLayout layout = (RelativeLayout) content.getChildAt(0);
        assertEquals(2, layout.getChildCount());
        assertTrue(layout.getChildAt(0) instanceof GLSurfaceView);
        assertEquals(launcher.adView, layout.getChildAt(1));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) launcher.adView.getLayoutParams();
        // RelativeLayout keeps 0 for a rule that is not set, so any other value means the banner
        // is pinned to the bottom.
        assertNotEquals(0, params.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(View.GONE, launcher.adView.getVisibility());
        assertTrue(interstitial().isLoaded());
        // The handler's class name starts with the Crashlytics class name, so it is that class or
        // one nested in it.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler().getClass().getName().startsWith(Crashlytics.class.getName()));
    }

    @Test
    public void bannerIsShownAndHiddenOnTheUiThread() {
        launcher.showAds(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, launcher.adView.getVisibility());
        launcher.showAds(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, launcher.adView.getVisibility());
    }

    @Test
    public void everyFifthCommercialShowsTheInterstitialAndLoadsTheNext() throws Exception {
        BravesMain game = (BravesMain) launcher.getApplicationListener();
        // Four calls stay under the count, so no dialog has opened yet; the fifth shows the
        // interstitial.
        for (int i = 0; i < 4; i++)
            game.showComercial();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        game.showComercial();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertNotNull(ad);
        assertTrue(ad.isShowing());
        // A shown interstitial is no longer loaded until the next request completes, which
        // dismissing it starts.
        assertFalse(interstitial().isLoaded());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(interstitial().isLoaded());
    }
}
