/*
 * Loads and shows an AdMob app-open ad, trying each ad unit id from a list of string resources in
 * turn. startLoad points the index at the last id and fetchAd requests it. Each load failure steps
 * one id down and retries; once the list is used up, it logs the failure and starts a new pass
 * five seconds later. A loaded ad is held until it is shown. Dismissing it or failing to show it
 * clears the ad and reloads after one second. Shows update AdSDK's shared lastShowTime and notify
 * native code.
 */
package com.game.ad;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.game.w3b_android.R;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Calendar;

public class AdBackground extends AdBase{
    private static final String TAG = "===AdBackground";
    private static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/3419835294";

    private Activity context;
    private AppOpenAd appOpenAd = null;

    /**
     * Ad unit ids in the order initAllAds pushes them; loading walks them from the end backwards,
     * so the last pushed id is tried first.
     */
    ArrayList<String> adids = new ArrayList<String>();
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Index of the id being requested: set to size minus one by startLoad and lowered on each
     * failure, reaching -1 when every id has failed.
     */
    int currentIndex = 0;
    int totalNum = 0;

    public AdBackground(Activity _context) {
        this.context = _context;
        this.name = "AdBackground";
        initAllAds();
    }

    private AdRequest getAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Returns at once while an ad is held, so a loaded ad is never replaced; otherwise requests
     * adids[currentIndex] in portrait and learns the result asynchronously through a new callback.
     */
    public void fetchAd() {
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
            new AppOpenAd.AppOpenAdLoadCallback() {
              @Override
              public void onAdLoaded(AppOpenAd ad) {
                // Called when an app open ad has loaded.
                appOpenAd = ad;

                onLoadSuccess();
              }

              @Override
              public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Called when an app open ad has failed to load.
                Log.d("AdBackground", "onAdFailedToLoad: " + loadAdError.toString());
                // walk down the ad id list; retry the whole list later once it is exhausted
                currentIndex --;
                // With eight ids a pass requests index 7, then 6 down to 0 on failures; failing at
                // 0 gives -1, which schedules a fresh pass instead of requesting a bad index.
                if(currentIndex < 0) {
                    startLoadWithDelay(5);
                    onLoadFailed("admob background failed");
                }
                else{
                    fetchAd();
                }
              }
        };


        AdRequest request = getAdRequest();
        AppOpenAd.load(
            this.context, adids.get(currentIndex), request,
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    /**
     * Push order matters: the last id pushed here is the first one requested.
     */
    void initAllAds(){
        push_ad(this.context.getString(R.string.admob_background_id_E1));
        push_ad(this.context.getString(R.string.admob_background_id_E2));
        push_ad(this.context.getString(R.string.admob_background_id_E4));
        push_ad(this.context.getString(R.string.admob_background_id_E6));
        push_ad(this.context.getString(R.string.admob_background_id_E8));
        push_ad(this.context.getString(R.string.admob_background_id_E10));
        push_ad(this.context.getString(R.string.admob_background_id_E12));
        push_ad(this.context.getString(R.string.admob_background_id_E14));
    }

    /**
     * True from a successful load until the ad is dismissed or fails to show.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    ///////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isReady(){
        return isAdAvailable();
    }

    @Override
    public void load() {
        startLoad();
    };

    void push_ad(String adid){
        adids.add(adid);
    }

    @Override
    public void show() {
        Log.d(TAG, "show: ");
        showAdIfAvailable();
    };

    public void showAdIfAvailable(){
        if(isShowing || !isAdAvailable()){
            Log.d(TAG, "Can not show ad.");
            return;
        }

        Log.d(TAG, "Will show ad.");
        FullScreenContentCallback fullScreenContentCallback =
            new FullScreenContentCallback() {
              @Override
              public void onAdDismissedFullScreenContent() {
                // Called when fullscreen content is dismissed.
                appOpenAd = null;
                isShowing = false;
                // Dismissal time becomes the shared lastShowTime, so AdSDK's cooldown counts from
                // when the ad left the screen.
                AdSDK.lastShowTime = Calendar.getInstance().getTimeInMillis();
                AdSDK.interstitialClosed();

                startLoadWithDelay(1);
              }

              @Override
              public void onAdFailedToShowFullScreenContent(AdError adError) {
                // A failed ad can't be shown again: drop it and load a new one.
                appOpenAd = null;
                startLoadWithDelay(1);
              }

              @Override
              public void onAdShowedFullScreenContent() {
                // Set only once the ad is really on screen; AdSDK's readiness checks read it to
                // avoid showing a second ad on top.
                isShowing = true;
                AdSDK.lastShowTime = Calendar.getInstance().getTimeInMillis();
                AdSDK.interstitialShowedToJni();
              }
            };

        appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
        appOpenAd.show(this.context);
    }

    ///////////////////////////////////////////////////////////////////////////////////
    void startLoad(){
        // Restarts a full pass from the last id.
        totalNum = adids.size();
        currentIndex = totalNum - 1;
        fetchAd();
    }

    /**
     * The delay is in seconds, for example 5 becomes 5000 ms. Because the Handler is created on
     * the UI thread, it binds to the main looper, so callers on any thread can schedule the
     * reload.
     */
    void startLoadWithDelay(float delay){
        AdSDK.instance.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startLoad();
                    }
                }, (long)(delay * 1000));
            }
        });
    }

}
