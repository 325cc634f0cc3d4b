package com.dalvovik.textrepeater;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Text Toolbox's interstitial ad. Once a shown ad closes, or at once when none is loaded, the
 * activity's handlePageScrollState runs with the given type, so the pending step goes on.
 */
public final class AdsHelper {
    private static com.dalvovik.textrepeater.activities.MainActivity activity;
    private static InterstitialAd interstitialAd;

    private AdsHelper() {
    }

    public static void initialize(Activity mainActivity) {
        activity = (com.dalvovik.textrepeater.activities.MainActivity) mainActivity;
        interstitialAd = new InterstitialAd(mainActivity);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * @param type 1 after page swipes, 2 after a FAB action.
     */
    public static void showAd(final int type) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    activity.handlePageScrollState(type);
                    interstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            interstitialAd.show();
        } else
            activity.handlePageScrollState(type);
    }
}
