package com.bririlor.lwp.elflife;

import android.service.wallpaper.WallpaperService;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.core.WallpaperRenderer;
import com.melvinia.wallpaper.free.E3dEngine;

public class elflifeEngine extends E3dEngine {

    final elflifeWallpaper wallpaper;

    public elflifeEngine(elflifeWallpaper wallpaperService, WallpaperService service) {
        super(service);
        wallpaper = wallpaperService;
    }

    @Override
    protected JellyFishRenderer createJellyFishRenderer() {
        // Gets the service's base context rather than the engine, plus the engine's GL surface.
        return new WallpaperRenderer(wallpaper.getBaseContext(), true, getSurface());
    }
}
