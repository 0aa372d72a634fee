/*
 * Adds a float-logo setting to the wallpaper preference screen. onCreate fits the list, if the
 * layout has one, with a FloatLogoAdapter and a LogoItemClickListener. onPause reads that list's
 * checkbox, saves it under KEY_FLOAT_LOGO in the private WallpaperSettings preferences, then
 * starts or stops elflifeEtService to match.
 */
package com.bririlor.lwp.elflife;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.melvinia.wallpaper.free.E3dPreferenceActivity;

public class ElflifePreferenceActivity extends E3dPreferenceActivity {

	public static final String PREFS_NAME = "WallpaperSettings";
	public static final String KEY_FLOAT_LOGO = "Display_float_logo";

	ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// listView stays null when the layout has no such id, and onPause then saves nothing.
		listView = (ListView) findViewById(R.id.listViewFloatSettings);
		if (listView != null) {
			FloatLogoAdapter adapter = new FloatLogoAdapter(this, listView);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new LogoItemClickListener(this));
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the child whose id is 1 is read; if none is found, or the layout has no list, the
		// stored flag keeps its previous value.
		View itemView = listView != null ? listView.findViewById(1) : null;
		if (itemView != null) {
			CheckBox ckItem = (CheckBox) itemView.findViewById(R.id.hwtqChecked);
			boolean ckChecked = ckItem.isChecked();
			// commit() writes synchronously before returning.
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean(KEY_FLOAT_LOGO, ckChecked);
			editor.commit();
			// The service is started or stopped from the value just saved, so its running state
			// follows the stored flag.
			Intent logo = new Intent(this, elflifeEtService.class);
			if (ckChecked) {
				startService(logo);
			} else {
				stopService(logo);
			}
		}
	}
}
