package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's interstitial ad (ad services are not rebuilt here): no ad ever
 * loads, so {@link #a()} ("is loaded") always answers false and every ad branch of the app falls
 * through to its action.
 */
public final class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad; with none loaded there is nothing to show. */
    public void b() {
    }

    /** The listener would hear the ad close; no ad shows here, so it is never called. */
    public void setAdListener(AdListener listener) {
    }
}
