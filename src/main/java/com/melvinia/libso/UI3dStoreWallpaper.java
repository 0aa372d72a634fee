/*
 * Live wallpaper service whose store start and stop hooks do nothing and whose createEngine
 * returns a new LiveWallpaperEngine, passing this service as both constructor arguments.
 */
package com.melvinia.libso;

import android.service.wallpaper.WallpaperService;

import com.melvinia.wallpaper.free.E3dWallpaperService;

public class UI3dStoreWallpaper extends E3dWallpaperService {

    @Override
    protected void onStoreStart() {

    }

    @Override
    protected void onStoreStop() {

    }

    @Override
    protected WallpaperService.Engine createEngine() {

        return new LiveWallpaperEngine(this, this);
    }

}
