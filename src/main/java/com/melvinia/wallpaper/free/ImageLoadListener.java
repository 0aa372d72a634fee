/*
 * Sets the activity's moreAdVisible flag once the more-ad image finishes loading. Only completion
 * is overridden, so a failed or cancelled load leaves the flag unchanged.
 */
package com.melvinia.wallpaper.free;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Notes when the more-ad image has loaded.
 */
class ImageLoadListener extends SimpleImageLoadingListener {

    private final E3dWallpaperBaseActivity activity;

    ImageLoadListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        activity.moreAdVisible = true;
    }
}
