package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's listener: {@link #c()} is called when an interstitial closes, which
 * never happens here since no ad loads.
 */
public abstract class AdListener {
    public void c() {
    }
}
