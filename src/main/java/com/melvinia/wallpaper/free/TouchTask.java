package com.melvinia.wallpaper.free;

/**
 * Hands one pointer of a touch, its position and the title height to the preview's renderer, on
 * the GL thread.
 */
abstract class TouchTask implements Runnable {

    private final LWPPreviewActivity activity;
    private final String kind;
    private final int pointerId;
    private final float x;
    private final float y;
    private final int titleHeight;

    TouchTask(String kind, LWPPreviewActivity activity, int action, int pointerId, float x, float y, int titleHeight) {
        this.kind = kind;
        this.activity = activity;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.titleHeight = titleHeight;
    }

    @Override
    public void run() {
        activity.renderer.onTouch(kind, pointerId, x, y, titleHeight);
    }
}
