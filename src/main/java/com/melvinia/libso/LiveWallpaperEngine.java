/*
 * Supplies E3dEngine with its renderer. createJellyFishRenderer builds a WallpaperRenderer from
 * the store wallpaper service's base context, in wallpaper mode, drawing on this engine's surface.
 */
package com.melvinia.libso;

import android.service.wallpaper.WallpaperService;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.core.WallpaperRenderer;
import com.melvinia.wallpaper.free.E3dEngine;

/**
 * The store wallpaper's engine.
 */
public class LiveWallpaperEngine extends E3dEngine {

    final UI3dStoreWallpaper wallpaper;

    public LiveWallpaperEngine(UI3dStoreWallpaper wallpaperService, WallpaperService service) {
        super(service);
        wallpaper = wallpaperService;
    }

    @Override
    protected JellyFishRenderer createJellyFishRenderer() {
        return new WallpaperRenderer(wallpaper.getBaseContext(), true, getSurface());
    }
}
