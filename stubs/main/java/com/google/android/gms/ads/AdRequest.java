package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdRequest: a plain request, built as the launcher builds it.
 */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
