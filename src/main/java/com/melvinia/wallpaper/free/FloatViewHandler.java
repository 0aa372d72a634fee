/*
 * Message 0 starts the floating logo's animation on the service. Other messages, and a 0 that
 * arrives while no animation is set, are ignored.
 */
package com.melvinia.wallpaper.free;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 runs the floating logo's animation.
 */
class FloatViewHandler extends Handler {

    private final ElephantService service;

    FloatViewHandler(ElephantService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0 && service.animation != null) {
            service.animation.start();
        }
    }
}
