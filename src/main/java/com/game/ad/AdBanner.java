package com.game.ad;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.game.w3b_android.AppActivity;
import com.game.w3b_android.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Bottom-anchored adaptive banner added once over the game's frame layout. isReady is always true
 * because show itself builds and loads the view.
 */
public class AdBanner extends AdBase{
    private static final String TAG = "===AdBanner: ";
    AppActivity appActivity;

    AdView mAdView;
    boolean hasInited = false;

    private AdBanner() {
    }

    public AdBanner(AppActivity activity) {
        this.name = "AdBanner";
        this.appActivity = activity;
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = appActivity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Adaptive sizes take the width in dp. For example, 1080 px at density 2.625 gives 411 dp,
        // with the fraction dropped by the cast.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
            appActivity, adWidth);
    }

    @Override
    public boolean isReady(){
        return true;
    }

    @Override
    public void load() {
        // Runs once per instance, so later show calls neither rebuild nor reload the banner.
        if(hasInited) return;
        hasInited = true;

        mAdView = new AdView(appActivity);

        AdSize adSize = getAdSize();
        mAdView.setAdSize(adSize);
        mAdView.setAdUnitId(appActivity.getString(R.string.admob_banner_id));
        // The transparent background keeps the game visible around the ad.
        mAdView.setBackgroundColor(Color.argb(0,0,0,0));

        LinearLayout layout = new LinearLayout(AppActivity.instance);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A vertical layout with bottom gravity pins the banner to the bottom edge of the frame.
        layout.setGravity(Gravity.BOTTOM);
        layout.addView(mAdView);

        AppActivity.instance.getFrameLayOut().addView(layout);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return to the app after tapping on an ad.
                AdSDK.BannerClosedToJni();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                onLoadFailed(adError.getMessage());
            }

            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                onLoadSuccess();
                AdSDK.BannerShowToJni();
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                AdSDK.BannerClickedToJni();
            }
        });
    }

    @Override
    public void show() {
        Log.d(TAG, "show: ");
        load();
    };

}
