package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

/**
 * Stand-in for Fabric: starts the kits it is given.
 */
public class Fabric {

    public static void with(Context context, Crashlytics... kits) {
        for (Crashlytics kit : kits)
            kit.start();
    }
}
