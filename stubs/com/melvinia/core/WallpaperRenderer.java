package com.melvinia.core;

import android.content.Context;

/**
 * Stand-in for the JellyFish 3D engine's live-wallpaper renderer.
 */
public class WallpaperRenderer extends JellyFishRenderer {

    public final boolean isWallpaper;

    public WallpaperRenderer(Context context, boolean isWallpaper, GLSurfaceInterface surface) {
        super(context, surface);
        this.isWallpaper = isWallpaper;
    }
}
