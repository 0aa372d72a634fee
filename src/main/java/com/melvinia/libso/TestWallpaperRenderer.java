package com.melvinia.libso;

import android.content.Context;

import com.melvinia.core.WallpaperRenderer;

/**
 * UI3dWallpaperTestActivity's renderer: the store wallpaper's scene in the dashboard.
 */
public class TestWallpaperRenderer extends WallpaperRenderer {

    public TestWallpaperRenderer(Context context, boolean isWallpaper) {
        super(context, isWallpaper, null);
    }
}
