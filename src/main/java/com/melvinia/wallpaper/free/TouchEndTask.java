package com.melvinia.wallpaper.free;

/**
 * A pointer that went up: to the renderer.
 */
class TouchEndTask extends TouchTask {

    TouchEndTask(LWPPreviewActivity activity, int action, int pointerId, float x, float y, int titleHeight) {
        super("ended", activity, action, pointerId, x, y, titleHeight);
    }
}
