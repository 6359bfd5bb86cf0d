// Stand-in for FairBid's interstitial listener (the ad service is a host, not rebuilt here).
package com.fyber.fairbid.ads.interstitial;

import com.fyber.fairbid.ads.PlacementListener;

public interface InterstitialListener extends PlacementListener {
}
