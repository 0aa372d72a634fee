/*
 * Runs one touch gesture on the floating logo through fields on the service. The down event
 * records the finger's offset inside the view, the start point and the screen size. Moves
 * reposition the logo, and the up event compares the end point with the start.
 */
package com.melvinia.wallpaper.free;

import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Drags the floating logo with the finger; on release it snaps to the nearer side edge after a
 * drag, or opens the target activity after a tap.
 */
class FloatViewTouchListener implements View.OnTouchListener {

    private final ElephantService service;
    private final int touchSlop;

    FloatViewTouchListener(ElephantService service) {
        this.service = service;
        // The system's slop, in pixels, separates a tap from a drag: movement within it on both
        // axes counts as a tap.
        touchSlop = ViewConfiguration.get(service).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        service.rawX = event.getRawX();
        service.rawY = event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                service.touchOffsetX = event.getX();
                service.touchOffsetY = event.getY();
                service.lastTouchX = service.rawX;
                service.lastTouchY = service.rawY;
                // The screen bounds are read again at each down, so a rotation since the last
                // gesture is picked up.
                DisplayMetrics dm = service.getResources().getDisplayMetrics();
                service.screenRect.set(0, 0, dm.widthPixels, dm.heightPixels);
                break;
            case MotionEvent.ACTION_MOVE:
                service.updatePosition();
                break;
            case MotionEvent.ACTION_UP:
                // With a slop of 8, ending 5 px right and 3 px down is a tap and opens the
                // activity; ending 20 px right is a drag and snaps to an edge.
                if (Math.abs(service.rawX - service.lastTouchX) > touchSlop
                        || Math.abs(service.rawY - service.lastTouchY) > touchSlop) {
                    service.snapToEdge();
                } else {
                    service.openTargetActivity();
                }
                break;
            default:
                break;
        }
        // Returning true for every event keeps the gesture's move and up events coming to this
        // listener.
        return true;
    }
}
