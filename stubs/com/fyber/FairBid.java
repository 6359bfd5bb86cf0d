// Stand-in for the FairBid SDK's start-up entry point (the ad service is a host, not rebuilt here).
package com.fyber;

import android.app.Activity;

import com.fyber.fairbid.ads.Placements;

public class FairBid {
    /** Starts the SDK for the given app id. */
    public static void start(String appId, Activity activity) {
        Placements.start(appId);
    }
}
