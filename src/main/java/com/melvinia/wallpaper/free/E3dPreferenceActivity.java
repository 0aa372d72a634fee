/*
 * Abstract activity base that shows the layout named melvinia_preference_list, looked up by name
 * through ResourceUtil, and keeps a reference to itself in context.
 */
package com.melvinia.wallpaper.free;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.melvinia.util.ResourceUtil;

public abstract class E3dPreferenceActivity extends Activity {

	private static final boolean DEBUG = false;
	private static final String TAG = E3dPreferenceActivity.class
			.getSimpleName();
	private Context context;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceUtil resUtil = ResourceUtil.getInstance(getApplicationContext());
		// The id is resolved from the name at run time, so a layout with that name must exist in
		// the app's resources.
		setContentView(resUtil.getLayoutId("melvinia_preference_list"));
		context = this;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}
}
