/*
 * Stands in for AdSDK's native callbacks under Robolectric. Each callback appends its name to one
 * static list, and rewardedClosed also appends its argument, so tests can check which callbacks
 * ran and in what order.
 */
package com.game.ad;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Plays the native game's side: records the native callbacks that AdSDK makes. */
@Implements(AdSDK.class)
public class ShadowAdSDK {
    /**
     * Shared by all tests, with no reset of its own; AdSDKTest clears it before each one.
     */
    static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void rewardedClosed(int value) {
        calls.add("rewardedClosed(" + value + ")");
    }

    @Implementation
    protected static void interstitialShowedToJni() {
        calls.add("interstitialShowedToJni");
    }

    @Implementation
    protected static void interstitialClosed() {
        calls.add("interstitialClosed");
    }

    @Implementation
    protected static void BannerClosedToJni() {
        calls.add("BannerClosedToJni");
    }

    @Implementation
    protected static void BannerShowToJni() {
        calls.add("BannerShowToJni");
    }

    @Implementation
    protected static void BannerClickedToJni() {
        calls.add("BannerClickedToJni");
    }
}
