/*
 * Shows the activity's interstitial as soon as it has loaded, so display follows the load with no
 * separate call. A failed load is only logged with its error code, prefixed by this listener's
 * tag.
 */
package com.melvinia.wallpaper.free;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * The interstitial's listener: shows the ad once it has loaded.
 */
class InterstitialAdListener extends AdListener {

    private final E3dWallpaperBaseActivity activity;
    private final String tag;

    InterstitialAdListener(E3dWallpaperBaseActivity activity, Context context, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onAdLoaded() {
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i(E3dWallpaperBaseActivity.LOG_TAG, tag + " failed: " + errorCode);
    }
}
