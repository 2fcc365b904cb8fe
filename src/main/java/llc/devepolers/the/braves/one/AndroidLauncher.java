/*
 * Starts the game on Android and layers ads over it. onCreate wraps the libGDX game view in a
 * RelativeLayout, adds a smart banner as a second child and loads it, preloads an interstitial,
 * and turns on Crashlytics reporting through Fabric. It passes itself to BravesMain as the
 * AdHandler, so the game reaches ads only through showAds and showBigAds. Both calls hand their
 * work to a Handler created with the activity, so the view changes run on that handler's looper
 * thread, not on the caller's.
 */
package llc.devepolers.the.braves.one;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import io.fabric.sdk.android.Fabric;

public class AndroidLauncher extends AndroidApplication implements AdHandler {

    private final static String TAG = "CONTINUE";

    protected AdView adView;
    private InterstitialAd mInterstitialAd;
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        RelativeLayout layout = new RelativeLayout(this);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // BravesMain's constructor calls showAds(false) here, before adView exists. This works
        // because the message is only queued on this thread's looper, and it is handled after
        // onCreate returns.
        View gameView = initializeForView(new BravesMain(this),config);

        // The game view is added first, so the banner added later is drawn above it.
        layout.addView(gameView);

        adView = new AdView(this);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

            }
        });
        adView.setAdSize(AdSize.SMART_BANNER);

        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("YOUR_TEST_DEVICE_ID");
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(12,1);
        layout.addView(adView, params);
        adView.loadAd(builder.build());

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(builder.build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Reloads when the ad is closed, so the next showBigAds has a fresh ad ready. The
                // same builder serves every request.
                mInterstitialAd.loadAd(builder.build());
            }
        });

        setContentView(layout);
    }

    /**
     * Message 1 makes the banner visible. Message 0 sets it GONE, so it takes no layout space. Any
     * other code is ignored.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_ADS:
                    adView.setVisibility(View.VISIBLE);
                    break;
                case HIDE_ADS:
                    adView.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void showAds(boolean show) {
        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
    }

    @Override
    public void showBigAds(boolean show) {
        // Posted to the handler, so show() runs on the handler's thread rather than the caller's.
        handler.post(new Runnable() {
            @Override
            public void run() {
                mInterstitialAd.show();
            }
        });
    }

}
