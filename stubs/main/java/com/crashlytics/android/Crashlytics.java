package com.crashlytics.android;

import android.util.Log;

/**
 * Stand-in for the Crashlytics kit (no crash server is served here): once started, an uncaught
 * exception is written to the log before the previous handler takes it.
 */
public class Crashlytics {

    public void start() {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                Log.e("Crashlytics", "Crash in " + thread.getName(), error);
                if (previous != null)
                    previous.uncaughtException(thread, error);
            }
        });
    }
}
