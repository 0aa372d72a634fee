/*
 * Flips the check box inside the tapped row on each item click. The new state is only set on
 * screen and is not written to preferences here.
 */
package com.bririlor.lwp.elflife;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

/**
 * A tap on the floating-logo row toggles its check box.
 */
public class LogoItemClickListener implements AdapterView.OnItemClickListener {

    final ElflifePreferenceActivity activity;

    public LogoItemClickListener(ElflifePreferenceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row must contain a CheckBox with id hwtqChecked, or the cast or the call fails.
        CheckBox box = (CheckBox) view.findViewById(R.id.hwtqChecked);
        box.setChecked(!box.isChecked());
    }
}
