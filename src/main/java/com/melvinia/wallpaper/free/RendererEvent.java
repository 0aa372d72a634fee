package com.melvinia.wallpaper.free;

import com.melvinia.core.JellyFishRenderer;

/**
 * Work for a screen's renderer, run on its GL thread.
 */
public interface RendererEvent {

    void run(JellyFishRenderer renderer);
}
