package com.game.w3b_android;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.game.ad.AdSDK;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity, launched by Android. The engine builds the frame layout; the ad bridge
 * starts here and puts its banner on that layout.
 */
public class AppActivity extends Cocos2dxActivity {
    public static AppActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        AdSDK.init(this);
    }

    public FrameLayout getFrameLayOut() {
        return mFrameLayout;
    }
}
