/*
 * Checks the floating-logo row of the elflife preference screen. The row must start from the
 * stored Display_float_logo value, and a tap must flip its check box. Pausing must then write the
 * value back and stop or start elflifeEtService to match.
 */
package com.bririlor.lwp.elflife;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The floating-logo preference. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceTest {

    @Test
    public void rowShowsStoredValueTapTogglesAndLeavingSavesAndStartsOrStopsTheLogo() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("WallpaperSettings", 0);
        // commit() writes synchronously, so the activity reads true when it builds the list.
        prefs.edit().putBoolean("Display_float_logo", true).commit();
        ActivityController<ElflifePreferenceActivity> controller = Robolectric.buildActivity(ElflifePreferenceActivity.class).setup();
        ElflifePreferenceActivity activity = controller.get();
        ListView list = (ListView) activity.findViewById(R.id.listViewFloatSettings);
        // The row is found by view id 1, then clicked as position 0 with id 1.
        View row = list.findViewById(1);
        CheckBox box = (CheckBox) row.findViewById(R.id.hwtqChecked);
        assertTrue(box.isChecked());

        list.performItemClick(row, 0, 1);
        assertFalse(box.isChecked());
        // The tap alone is not expected to reach storage; onPause is the step that must write
        // false and stop the logo service.
        controller.pause();
        assertFalse(prefs.getBoolean("Display_float_logo", true));
        assertEquals(elflifeEtService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());

        // Resuming first lets the second tap and pause take the opposite path, saving true and
        // starting the service.
        controller.resume();
        list.performItemClick(row, 0, 1);
        controller.pause();
        assertTrue(prefs.getBoolean("Display_float_logo", false));
        assertEquals(elflifeEtService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
    }
}
