package com.melvinia.wallpaper.free;

import android.service.wallpaper.WallpaperService;

/**
 * Base of the live wallpapers: each engine comes from createEngine(); the hooks run with the
 * service's own creation and destruction.
 */
public abstract class E3dWallpaperService extends WallpaperService {

    protected abstract Engine createEngine();

    protected void createResource() {
    }

    protected void destroyResource() {
    }

    protected void onStoreStart() {
    }

    protected void onStoreStop() {
    }

    @Override
    public Engine onCreateEngine() {
        return createEngine();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createResource();
        onStoreStart();
    }

    @Override
    public void onDestroy() {
        onStoreStop();
        destroyResource();
        super.onDestroy();
    }
}
