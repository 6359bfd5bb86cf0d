// Stand-in for FairBid's rewarded ads (the ad service is a host, not rebuilt here). A show that
// runs to its end earns the reward before it hides.
package com.fyber.fairbid.ads;

import android.app.Activity;

import com.fyber.fairbid.ads.rewarded.RewardedListener;

public class Rewarded {
    private static RewardedListener listener;

    public static void setRewardedListener(RewardedListener rewardedListener) {
        listener = rewardedListener;
    }

    public static boolean isAvailable(String placementId) {
        return Placements.isAvailable(placementId);
    }

    public static void request(String placementId) {
        Placements.request(placementId, () -> listener);
    }

    public static void show(String placementId, Activity activity) {
        Placements.show(placementId, listener, () -> {
            listener.onCompletion(placementId, true);
            listener.onHide(placementId);
        });
    }
}
