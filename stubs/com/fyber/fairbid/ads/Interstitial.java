// Stand-in for FairBid's interstitial ads (the ad service is a host, not rebuilt here).
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.interstitial.InterstitialListener;

public class Interstitial {
    private static InterstitialListener listener;

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static boolean isAvailable(String placementId) {
        return Placements.isAvailable(placementId);
    }

    public static void request(String placementId) {
        Placements.request(placementId, () -> listener);
    }

    /**
     * Ignores the activity, which FairBid's real show uses to present the ad.
     */
    public static void show(String placementId, Activity activity) {
        Placements.show(placementId, listener, () -> listener.onHide(placementId));
    }
}
