/*
 * Drives the floating logo of elflifeEtService through ElephantService. Once created, the logo
 * must be attached and animating, follow a drag and snap to the nearer side edge on release. A tap
 * must open the dashboard, and a new service instance must start where the last one ended. touch()
 * fixes the in-view location at 10, 20 while the raw position is the screen point.
 */
package com.melvinia.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.bririlor.lwp.elflife.elflifeActivity;
import com.bririlor.lwp.elflife.elflifeEtService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The floating logo. */
@RunWith(RobolectricTestRunner.class)
public class FloatLogoTest {

    static void touch(ElephantService s, int action, float rawX, float rawY) {
        MotionEvent e = MotionEvent.obtain(0, 0, action, rawX, rawY, 0);
        // setLocation moves only the view-relative coordinates, so getRawX and getRawY keep the
        // given point.
        e.setLocation(10, 20);
        s.floatView.dispatchTouchEvent(e);
    }

    static void drag(ElephantService s, float toX, float toY) {
        touch(s, MotionEvent.ACTION_DOWN, 100, 200);
        touch(s, MotionEvent.ACTION_MOVE, toX, toY);
        assertEquals((int) toX - 10, s.layoutParams.x);
        // During a move, the window's top-left is the raw point less the touch offset inside the
        // view, e.g. a drag to 30, 250 puts it at 20, 230.
        assertEquals((int) toY - 20, s.layoutParams.y);
        touch(s, MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void logoShowsDragsSnapsToTheNearerEdgeAndOpensOnTap() {
        ServiceController<elflifeEtService> controller = Robolectric.buildService(elflifeEtService.class).create();
        ElephantService s = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(s.floatView.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, s.layoutParams.width);
        assertEquals(48, s.floatView.getMeasuredWidth());
        assertTrue(s.animation.isRunning());

        int screenWidth = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels;
        drag(s, screenWidth - 20, 300);
        // Released 20 px from the right edge, the 48 px wide logo snaps so its right side meets
        // the edge.
        assertEquals(screenWidth - 48, s.layoutParams.x);
        drag(s, 30, 250);
        assertEquals(0, s.layoutParams.x);
        assertEquals(230, s.layoutParams.y);

        touch(s, MotionEvent.ACTION_DOWN, 40, 40);
        // A 1 px move between down and up counts as a tap rather than a drag.
        touch(s, MotionEvent.ACTION_UP, 41, 41);
        Intent open = shadowOf(s).getNextStartedActivity();
        assertEquals(elflifeActivity.class.getName(), open.getComponent().getClassName());
        // A service has no activity task, so NEW_TASK is needed to start an activity from it.
        assertTrue((open.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        controller.destroy();
        assertFalse(s.floatView.isAttachedToWindow());
        ElephantService next = Robolectric.buildService(elflifeEtService.class).create().get();
        assertEquals(0, next.layoutParams.x);
        assertEquals(230, next.layoutParams.y);
    }
}
