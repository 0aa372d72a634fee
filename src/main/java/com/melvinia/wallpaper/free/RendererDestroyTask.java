/*
 * Captures the activity's renderer when the task is built, not when it runs, so the release hits
 * that renderer even if the field changes later. A null renderer is skipped.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

/**
 * Releases the screen's renderer on the GL thread.
 */
class RendererDestroyTask implements Runnable {

    private final JellyFishRenderer renderer;

    RendererDestroyTask(E3dWallpaperBaseActivity activity) {
        renderer = activity.renderer;
    }

    RendererDestroyTask(LWPPreviewActivity activity) {
        renderer = activity.renderer;
    }

    @Override
    public void run() {
        if (renderer != null) {
            renderer.release();
        }
    }
}
