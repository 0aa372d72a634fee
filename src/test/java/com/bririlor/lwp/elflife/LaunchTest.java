/*
 * Drives the app from its launcher entry with Robolectric. The splash must hand over to the main
 * screen after two seconds and finish. The main screen's buttons must open the preview activity
 * and the live-wallpaper picker, and the guide button must open the main screen. describe()
 * flattens a view tree into one line, so each screen can be printed and compared as a string.
 */
package com.bririlor.lwp.elflife;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start as the launcher does it, printing what each screen shows (the README's start command). */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Recursion is depth-first, and Buttons are TextViews, so they stop here with their label,
     * e.g. Button "Preview".
     */
    static String describe(View v) {
        if (v instanceof TextView) {
            return v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"";
        }
        StringBuilder s = new StringBuilder(v.getClass().getSimpleName());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                // Each child is bracketed after its parent's name, so a layout holding a label and
                // one button becomes LinearLayout [TextView "Elf Life"] [Button "Preview"].
                s.append(" [").append(describe(((ViewGroup) v).getChildAt(i))).append(']');
            }
        }
        return s.toString();
    }

    static String screen(Activity a) {
        // android.R.id.content is the frame the activity's view was placed in, so the result
        // starts with that FrameLayout.
        String shown = describe(a.findViewById(android.R.id.content));
        System.out.println("screen " + a.getClass().getSimpleName() + ": " + shown);
        return shown;
    }

    @SuppressWarnings("unchecked")
    @Test
    public void splashOpensMainWhoseButtonsOpenDashboardAndPicker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Takes the launcher intent declared in the manifest, so the test starts whichever
        // activity the launcher would.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        screen(splash);
        // Two seconds of main-looper time equals SplashActivity's SPLASH_TIME, which lets its
        // delayed runnable fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(elflifeMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(true, splash.isFinishing());

        Activity main = Robolectric.buildActivity(elflifeMainActivity.class, next).setup().get();
        assertEquals("LinearLayout [TextView \"Elf Life\"] [Button \"Preview\"] [Button \"Set wallpaper\"]",
                screen(main).replace("FrameLayout [", "").replaceAll("]$", ""));
        ViewGroup buttons = (ViewGroup) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        // Child 0 is the name label, so child 1 is the preview button and child 2 the
        // set-wallpaper button, in the order onCreate adds them.
        buttons.getChildAt(1).performClick();
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertEquals(elflifeActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("project_preview", preview.getAction());
        buttons.getChildAt(2).performClick();
        Intent picker = shadowOf(main).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName("com.bririlor.lwp.elflife", "com.bririlor.lwp.elflife.elflifeWallpaper"),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }

    @Test
    public void guideButtonOpensMain() {
        Activity guide = Robolectric.buildActivity(elflifeGuideActivity.class).setup().get();
        ((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
        assertEquals(elflifeMainActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }
}
