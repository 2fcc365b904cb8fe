package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's AdSize: only the smart banner size that the launcher asks for.
 */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
