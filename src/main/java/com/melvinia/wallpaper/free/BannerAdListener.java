/*
 * A loaded ad makes the activity's drawer banner visible. A failed load logs the error code under
 * the activity's log tag and hides the banner again.
 */
package com.melvinia.wallpaper.free;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * The drawer banner's listener: the banner shows only once an ad has loaded.
 */
class BannerAdListener extends AdListener {

    private final E3dWallpaperBaseActivity activity;
    private final String tag;

    BannerAdListener(E3dWallpaperBaseActivity activity, Context context, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onAdLoaded() {
        activity.drawerBannerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The tag prefixes the line so that failures of different ads can be told apart in one
        // log.
        Log.i(E3dWallpaperBaseActivity.LOG_TAG, tag + " failed: " + errorCode);
        activity.drawerBannerView.setVisibility(View.GONE);
    }
}
