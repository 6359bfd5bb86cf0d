// Stand-in (FairBid is a host, not rebuilt here): the callbacks that every ad type's listener has.
package com.fyber.fairbid.ads;

public interface PlacementListener {
    void onAvailable(String placementId);
    void onUnavailable(String placementId);
    void onShowFailure(String placementId, ImpressionData impressionData);
    void onShow(String placementId, ImpressionData impressionData);
    void onClick(String placementId);
    void onHide(String placementId);
    void onRequestStart(String placementId);
}
