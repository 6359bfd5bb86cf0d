/*
 * Single static bridge between the game's native code and the ad types. init builds one instance
 * holding a banner, two FairBid interstitials, an AdMob app-open ad and a rewarded ad, then starts
 * the SDKs and begins loading. The static readiness checks combine a shared cooldown on
 * lastShowTime, the showing flags and each ad's readiness. The show methods repeat those checks,
 * pick an ad and call show on the UI thread. init must run first, because every other static
 * method dereferences instance.
 */
package com.game.ad;

import android.app.Activity;

import com.fyber.FairBid;
import com.fyber.fairbid.user.UserInfo;
import com.game.w3b_android.AppActivity;
import com.game.w3b_android.R;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdSDK {
    static{
        // Runs when the class is initialized, so the native methods declared at the end are bound
        // before any callback uses them.
        System.loadLibrary("MyGame");
    }

    private static final String TAG = "===AdSDK: ";
    public static AdSDK instance;
    public Activity context;
    public boolean isNewUser;

    /**
     * Milliseconds of the last show or dismissal, written here and by the ad callbacks; at 0 the
     * cooldown passes from the start.
     */
    static long lastShowTime = 0;
    /**
     * Cooldown in seconds, compared as adCd*1000 ms.
     */
    int adCd = 1;

    private AdBase loadingAD;
    private AdBase gameoverAD;
    private AdBase backgroundAD;
    private AdBase rewarded;
    private AdBase banner;


    AdSDK(){
    }

    public static void init(Activity _context) {
        // Later calls return early, so the first activity passed is kept.
        if(instance != null) return;
        instance = new AdSDK();
        instance.context = _context;
        // The stored flag defaults to true and is then saved as false, so only the first launch
        // counts as a new user; the value stays in memory for the session.
        instance.isNewUser = Cocos2dxHelper.getBoolForKey("isNewUser_ad", true);
        if(instance.isNewUser){
            Cocos2dxHelper.setBoolForKey("isNewUser_ad", false);
        }

        List<String> testDeviceIds = Arrays.asList("");
        RequestConfiguration configuration =
            new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        FairBid.start(_context.getString(R.string.fyber_app_id), _context);
        UserInfo.setUserId("user_id");


        // The cast requires the activity to be an AppActivity.
        instance.banner = new AdBanner((AppActivity)_context);

        instance.loadingAD = new AdInterstitial("loadingAD",
        _context.getString(R.string.fyber_loading)
        );
        instance.gameoverAD = new AdInterstitial("gameoverAD",
        _context.getString(R.string.fyber_gameover)
            );
        instance.backgroundAD = new AdBackground(_context);
        instance.rewarded = new AdRewarded();

        // New users never request the loading interstitial, matching the isNewUser refusal in the
        // loading checks.
        if(!instance.isNewUser) instance.loadingAD.load();
        instance.gameoverAD.load();
        instance.backgroundAD.load();
        instance.rewarded.load();
    }

    public static synchronized boolean isLoadingReady(){
        if(instance.isNewUser){
            return false;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        // Example: lastShowTime 10000 and now 10800 gives 800 <= 1000, so the ad is refused; from
        // 11001 on the check passes.
        if(now - lastShowTime <= (instance.adCd*1000)) {
            return false;
        }
        if(instance.loadingAD.isShowing){
            return false;
        }
        return instance.loadingAD.isReady();
    }

    public static synchronized boolean isLoadingReady2(){
        if(instance.isNewUser){
            return false;
        }
        long now = Calendar.getInstance().getTimeInMillis();
        if(now - lastShowTime <= (instance.adCd*1000)) {
            return false;
        }
        if(instance.loadingAD.isShowing || instance.backgroundAD.isShowing){
            return false;
        }
        // Unlike isLoadingReady, the app-open ad counts as a fallback here.
        return instance.loadingAD.isReady() || instance.backgroundAD.isReady();
    }

    public static synchronized boolean isGameOverReady(){
        long now = Calendar.getInstance().getTimeInMillis();
        if(now - lastShowTime <= (instance.adCd*1000)) {
            return false;
        }
        if(instance.loadingAD.isShowing || instance.gameoverAD.isShowing){
            return false;
        }
        // The loading interstitial is accepted as a fallback for the game-over slot.
        return instance.gameoverAD.isReady() || instance.loadingAD.isReady();
    }

    public static synchronized boolean isBackgroundReady(){
        long now = Calendar.getInstance().getTimeInMillis();
        if(now - lastShowTime <= (instance.adCd*1000)) {
            return false;
        }
        if(instance.loadingAD.isShowing || instance.backgroundAD.isShowing){
            return false;
        }
        if(instance.loadingAD.isReady() || instance.backgroundAD.isReady()){
            return true;
        }
        return false;
    }

    public static synchronized boolean isRewardedReady(){
        return instance.rewarded.isReady();
    }

    // returns the given ad if ready, otherwise falls back to the loading ad
    AdBase getOneAd(AdBase preferred){
        if(preferred.isReady()){
            return preferred;
        }
        else {
            if(instance.loadingAD.isReady()){
                return instance.loadingAD;
            }
        }
        // Null when neither ad is ready; callers check for this before showing.
        return null;
    }

    public static void showLoading(){
        long now = Calendar.getInstance().getTimeInMillis();
        if(now - lastShowTime <= (instance.adCd*1000)) return;
        if(!AdSDK.isLoadingReady()) return;

        // Full-screen ads are shown from the UI thread, while these static methods may be called
        // from the game thread.
        instance.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.loadingAD.show();
            }
        });
    }

    public static void showLoading2(){
        long now = Calendar.getInstance().getTimeInMillis();
        if(now - lastShowTime <= (instance.adCd*1000)) return;
        if(!AdSDK.isLoadingReady2()) return;

        instance.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Readiness is checked again on the UI thread, since it may have changed after
                // isLoadingReady2; the interstitial is preferred over the app-open ad.
                AdBase ad = null;
                if(instance.loadingAD.isReady()){
                    ad = instance.loadingAD;
                }
                else {
                    if(instance.backgroundAD.isReady()){
                        ad = instance.backgroundAD;
                    }
                }
                if(ad != null){
                    ad.show();
                }
            }
        });
    }


    public static void showGameover() {
        if(!AdSDK.isGameOverReady()) return;
        AdBase ad = instance.getOneAd(instance.gameoverAD);
        if(ad != null) {
            // Stamped before the posted show runs, so a second call within the cooldown is refused
            // even before the ad appears.
            lastShowTime = Calendar.getInstance().getTimeInMillis();
            instance.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.show();
                }
            });
        }
    }

    public static void showBanner(){
        instance.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // AdBanner loads only once, so repeated calls add no further views.
                instance.banner.show();
            }
        });
    }

    public static void showBackground(){
        if(!AdSDK.isBackgroundReady()) return;
        AdBase ad = instance.getOneAd(instance.backgroundAD);
        if(ad != null) {
            lastShowTime = Calendar.getInstance().getTimeInMillis();
            instance.context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ad.show();
                }
            });
        }
    }

    public static void showRewarded(){
        if(!instance.rewarded.isReady()) return;
        // Rewarded ads skip the cooldown check but still stamp lastShowTime, which holds back the
        // other ads.
        lastShowTime = Calendar.getInstance().getTimeInMillis();
        instance.context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                instance.rewarded.show();
            }
        });
    }


    // native interface
    public static native void rewardedClosed(int value);
    /**
     * Implemented in the native library loaded above; the ad callbacks call these to report events
     * back to the game.
     */
    public static native void rewardedClickedToJni();
    public static native void rewardedShowedToJni();
    public static native void interstitialShowedToJni();
    public static native void interstitialClickedToJni();
    public static native void interstitialClosed();
    public static native void BannerClosedToJni();
    public static native void BannerShowToJni();
    public static native void BannerClickedToJni();

}
