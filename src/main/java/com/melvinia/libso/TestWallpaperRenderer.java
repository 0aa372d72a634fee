package com.melvinia.libso;

import android.content.Context;

/**
 * UI3dWallpaperTestActivity's renderer: the store wallpaper's scene in the dashboard.
 */
public class TestWallpaperRenderer extends com.melvinia.a.a {

    public TestWallpaperRenderer(Context context, boolean isWallpaper) {
        super(context, isWallpaper, null);
    }
}
