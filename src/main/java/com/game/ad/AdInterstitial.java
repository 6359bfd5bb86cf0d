package com.game.ad;

import android.os.Handler;
import android.util.Log;

import com.fyber.fairbid.ads.ImpressionData;
import com.fyber.fairbid.ads.Interstitial;
import com.fyber.fairbid.ads.interstitial.InterstitialListener;

import java.util.Calendar;
import java.util.HashMap;

/**
 * One instance per placement id. The static adsMap routes listener callbacks, which carry only the
 * id, back to the matching instance.
 */
public class AdInterstitial extends AdBase{
    private static final String TAG = "===AdInterstitial: ";

    private static HashMap<String, AdInterstitial> adsMap = new HashMap();

    public AdInterstitial(String name, String adId) {
        this.name = name;
        this.isShowing = false;
        this.adId = adId;
        // A later instance with the same id replaces the earlier map entry.
        adsMap.put(this.adId, this);
    }

    ////////////////////////////////////////// override ////////////////////////////////////////
    @Override
    public boolean isReady(){
        return Interstitial.isAvailable(adId);
    }

    @Override
    public void load() {
        Log.d(TAG, "load: ");
        Interstitial.request(adId);
        // Every load call sets the listener again. The callbacks look the instance up by the id
        // they receive instead of using this, so events reach the instance registered for that id.
        Interstitial.setInterstitialListener(new InterstitialListener() {
            // Invoked when the interstitial is loaded and ready to be shown
            @Override
            public void onAvailable(String s) {
                // s must be an id registered through the constructor, otherwise get returns null.
                adsMap.get(s).onLoadSuccess();
            }
            // Invoked when the interstitial is not loaded due to either a network or internal
            // failure and therefore must be re-requested
            @Override
            public void onUnavailable(String s) {
            }
            // Invoked when an impression-related error occurs on the interstitial being shown
            @Override
            public void onShowFailure(String s, ImpressionData impressionData) {
                adsMap.get(s).onLoadFailed(impressionData.toString());
            }
            // Invoked when the interstitial was successfully shown to the user
            @Override
            public void onShow(String s, ImpressionData impressionData) {
            }
            // Invoked when the interstitial is clicked
            @Override
            public void onClick(String s) {
            }
            // Invoked when the interstitial is no longer visible to the user
            @Override
            public void onHide(String s) {
                Log.d(TAG, "onHide: ");
                // Closing restarts the cooldown AdSDK checks before the next full-screen ad.
                AdSDK.lastShowTime = Calendar.getInstance().getTimeInMillis();
            }
            // Invoked when the SDK found a suitable ad to load in the server's response
            @Override
            public void onRequestStart(String s) {
            }
        });
    }

    /**
     * The delay is in seconds: 2.5 becomes 2500 ms. The Handler is created on the UI thread, so
     * load runs there.
     */
    public void reloadWithDelay(float delay){
        AdSDK.instance.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                }, (long)(delay * 1000));
            }
        });
    }

    @Override
    public void show() {
        Log.d(TAG, "show: ");
        // When nothing is available, show does nothing and no callback follows.
        if(Interstitial.isAvailable(adId)) {
            Interstitial.show(adId, AdSDK.instance.context);
        }
    };

}
