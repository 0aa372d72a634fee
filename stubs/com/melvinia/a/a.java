package com.melvinia.a;

import android.content.Context;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.core.JellyFishRenderer;

/**
 * Stand-in for the JellyFish 3D engine's live-wallpaper renderer.
 */
public class a extends JellyFishRenderer {

    public final boolean isWallpaper;

    public a(Context context, boolean isWallpaper, GLSurfaceInterface surface) {
        super(context, surface);
        this.isWallpaper = isWallpaper;
    }
}
