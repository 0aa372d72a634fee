/*
 * Decodes the bundled thumbnail, writes it to a cache file and shares that file. It keeps both the
 * bitmap and the file in the activity's fields, and each click replaces the previous ones.
 */
package com.melvinia.wallpaper.free;

import android.graphics.BitmapFactory;
import android.view.View;

import com.melvinia.util.ResourceUtil;

/**
 * The share button: shares a picture of the wallpaper with its text and link.
 */
class ShareClickListener implements View.OnClickListener {

    private final E3dWallpaperBaseActivity activity;

    ShareClickListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareBitmap = BitmapFactory.decodeResource(activity.getResources(),
                ResourceUtil.getInstance(activity).getDrawableId("melvinia_thumbnail"));
        activity.cacheFile = activity.saveBitmapToCache(activity.shareBitmap);
        activity.shareFile(activity.cacheFile);
    }
}
