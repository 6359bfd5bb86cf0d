package com.game.ad;

import android.util.Log;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Rewarded;
import com.fyber.fairbid.ads.rewarded.RewardedListener;
import com.game.w3b_android.R;

import java.util.Calendar;

/**
 * Single rewarded placement with its id taken from resources. AdSDK.instance must already be set,
 * because the constructor reads its context.
 */
public class AdRewarded extends AdBase{
    private static final String TAG = "===AdRewarded: ";

    public AdRewarded() {
        this.name = "AdRewarded";
        this.adId = AdSDK.instance.context.getString(R.string.fyber_rewarded);
    }


    ////////////////////////////////////////// override ////////////////////////////////////////

    @Override
    public boolean isReady(){
        return Rewarded.isAvailable(adId);
    }

    /**
     * Static flag shared by all instances. It is cleared when the ad is shown, set by onCompletion
     * and read when the ad is hidden.
     */
    static boolean isFinish = false;

    @Override
    public void load() {
        Rewarded.request(adId);
        Rewarded.setRewardedListener(new RewardedListener() {
            // Invoked when the rewarded is loaded and ready to be shown
            @Override
            public void onAvailable(String s) {
                onLoadSuccess();
            }
            // Invoked when the rewarded is not loaded due to either a network or internal
            // failure and therefore must be re-requested
            @Override
            public void onUnavailable(String s) {
            }
            // Invoked when an impression-related error occurs on the rewarded being shown
            @Override
            public void onShowFailure(String s, ImpressionData impressionData) {
                onLoadFailed(impressionData.toString());
            }
            // Invoked when the rewarded was successfully shown to the user
            @Override
            public void onShow(String s, ImpressionData impressionData) {
                isFinish = false;
            }
            // Invoked when the rewarded is clicked
            @Override
            public void onClick(String s) {
            }
            // Invoked when the reward has been earned by the user
            @Override
            public void onCompletion(String s, boolean b) {
                // b tells whether the reward was earned. It is kept until onHide reports it.
                isFinish = b;
            }

            // Invoked when the rewarded is no longer visible to the user
            @Override
            public void onHide(String s) {
                AdSDK.lastShowTime = Calendar.getInstance().getTimeInMillis();
                // The native side receives 1 only if the reward was earned, and 0 otherwise, for
                // example when the user closes early.
                int value = isFinish ? 1 : 0;
                Log.d(TAG, "onRewardedVideoAdClosed: value=" + value);
                AdSDK.rewardedClosed(value);
            }
            // Invoked when the SDK found a suitable ad to load in the server's response
            @Override
            public void onRequestStart(String s) {
            }
        });
    }

    @Override
    public void show() {
        Log.d(TAG, "show: ");
        if(Rewarded.isAvailable(adId)) {
            // Reset before showing so a reward from an earlier view is not reported again.
            isFinish = false;
            Rewarded.show(adId, AdSDK.instance.context);
        }
    };

}
