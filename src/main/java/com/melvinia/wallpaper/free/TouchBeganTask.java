package com.melvinia.wallpaper.free;

/**
 * A pointer that went down: to the renderer.
 */
class TouchBeganTask extends TouchTask {

    TouchBeganTask(LWPPreviewActivity activity, int action, int pointerId, float x, float y, int titleHeight) {
        super("began", activity, action, pointerId, x, y, titleHeight);
    }
}
