package com.melvinia.wallpaper.free;

/**
 * A pointer that moved: to the renderer.
 */
class TouchMovedTask extends TouchTask {

    TouchMovedTask(LWPPreviewActivity activity, int action, int pointerId, float x, float y, int titleHeight) {
        super("moved", activity, action, pointerId, x, y, titleHeight);
    }
}
