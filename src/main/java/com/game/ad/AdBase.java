/*
 * Common base for every ad type: each implements readiness, loading and showing, and shares a
 * name, ad id, showing flag and logging load hooks.
 */
package com.game.ad;

import android.util.Log;

public abstract class AdBase {
    private static final String TAG = "===AdBase: ";
    protected String adId;
    boolean isShowing;
    public String name;

    public abstract boolean isReady();
    public abstract void load();
    public abstract void show();

    public void onLoadFailed(String e){
        Log.d(TAG, "onLoadFailed: " + this.name + " " + e);
    };
    public void onLoadSuccess(){
        Log.d(TAG, "onLoadSuccess: " + this.name);
    };
}
