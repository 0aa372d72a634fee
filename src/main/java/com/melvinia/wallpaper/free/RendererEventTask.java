/*
 * Binds an event to the renderer an activity holds at construction and runs the event with that
 * renderer. Both activity kinds go through the private constructor. The captured renderer is
 * passed on as it is, null included.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

/**
 * Runs a RendererEvent on the screen's renderer, on the GL thread.
 */
class RendererEventTask implements Runnable {

    private final JellyFishRenderer renderer;
    private final RendererEvent event;

    RendererEventTask(E3dWallpaperBaseActivity activity, RendererEvent event) {
        this(activity.renderer, event);
    }

    RendererEventTask(LWPPreviewActivity activity, RendererEvent event) {
        this(activity.renderer, event);
    }

    private RendererEventTask(JellyFishRenderer renderer, RendererEvent event) {
        this.renderer = renderer;
        this.event = event;
    }

    @Override
    public void run() {
        event.run(renderer);
    }
}
