// Stand-in for Google Mobile Ads' banner view (the ad service is a host, not rebuilt here). Loads answer on the main
// looper; a tap opens the ad, which closes on a later looper pass.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

public class AdView extends View {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId = "";
    private AdListener adListener = new AdListener() {};

    public AdView(Context context) {
        super(context);
        setOnClickListener(view -> {
            adListener.onAdOpened();
            adListener.onAdClicked();
            mainHandler.post(() -> adListener.onAdClosed());
        });
    }

    public void setAdSize(AdSize adSize) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new LinearLayout.LayoutParams(
            (int) (adSize.width * density), (int) (adSize.height * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        mainHandler.post(() -> {
            if (adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(new LoadAdError(3, "No ad for an empty unit id"));
            } else {
                adListener.onAdLoaded();
            }
        });
    }
}
