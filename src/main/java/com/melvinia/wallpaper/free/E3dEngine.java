/*
 * Ties a JellyFish renderer to a wallpaper engine's lifecycle. onCreate builds the GL surface and
 * the renderer, loads the saved settings into the renderer and attaches it. Visibility changes
 * resume or pause the surface, and onDestroy releases both. getSurface returns null until onCreate
 * has run.
 */
package com.melvinia.wallpaper.free;

import android.content.Context;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.util.ConfigUtils;

/**
 * A live-wallpaper engine drawing with a JellyFish renderer on a GL surface laid on the engine's
 * own surface holder. The surface pauses while the wallpaper is hidden.
 */
public abstract class E3dEngine extends WallpaperService.Engine {

    private final WallpaperService service;
    private EngineSurface surface;
    protected JellyFishRenderer renderer;

    public E3dEngine(WallpaperService service) {
        // Engine is an inner class of WallpaperService, so its superclass constructor needs the
        // enclosing service instance.
        service.super();
        this.service = service;
    }

    protected abstract JellyFishRenderer createJellyFishRenderer();

    /** The GL surface the renderer draws on. */
    public GLSurfaceInterface getSurface() {
        return surface;
    }

    @Override
    public void onCreate(SurfaceHolder surfaceHolder) {
        super.onCreate(surfaceHolder);
        surface = new EngineSurface(service);
        // The settings are assigned after createJellyFishRenderer returns, so they override any
        // the subclass set there, and before setRenderer hands the renderer to the GL thread.
        renderer = createJellyFishRenderer();
        renderer.mSettingItem = ConfigUtils.loadSettingItem(service, ConfigUtils.DEFAULT_SETTINGS);
        surface.setRenderer(renderer);
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (visible) {
            surface.onResume();
        } else {
            surface.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        renderer.release();
        surface.release();
    }

    /** The GL surface on the engine's holder. */
    class EngineSurface extends JellyFishGLSurfaceView20 {

        boolean paused;

        EngineSurface(Context context) {
            super(context);
        }

        @Override
        public SurfaceHolder getHolder() {
            // Returning the engine's holder instead of a holder of the view's own makes the GL
            // view render onto the wallpaper surface.
            return getSurfaceHolder();
        }

        @Override
        public void onPause() {
            super.onPause();
            paused = true;
        }

        @Override
        public void onResume() {
            super.onResume();
            paused = false;
        }

        void release() {
            // No window detaches this view, so the detach hook is called by hand; in GLSurfaceView
            // it shuts down the GL thread.
            onDetachedFromWindow();
        }
    }
}
