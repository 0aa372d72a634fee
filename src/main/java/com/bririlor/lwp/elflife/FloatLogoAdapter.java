/*
 * Supplies a one-row list whose single check box starts from the stored floating-logo flag in the
 * activity's named preferences, false when unset. The row is tagged with view id 1, the same value
 * getItemId reports.
 */
package com.bririlor.lwp.elflife;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;

/**
 * The preference list's one row, id 1: "display floating logo", checked as stored.
 */
public class FloatLogoAdapter extends BaseAdapter {

    private final Context context;

    public FloatLogoAdapter(Context context, ListView listView) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return ElflifePreferenceActivity.KEY_FLOAT_LOGO;
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated and its check box loaded from preferences only when no view is
        // passed in. A passed-in view is returned as it is, so its check box keeps its current
        // state.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.melvinia_preference_item, parent, false);
            convertView.setId(1);
            ((CheckBox) convertView.findViewById(R.id.hwtqChecked)).setChecked(context
                    .getSharedPreferences(ElflifePreferenceActivity.PREFS_NAME, Context.MODE_PRIVATE)
                    .getBoolean(ElflifePreferenceActivity.KEY_FLOAT_LOGO, false));
        }
        return convertView;
    }
}
