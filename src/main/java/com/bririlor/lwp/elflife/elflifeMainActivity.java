/*
 * Main screen that names elflifeWallpaper as the wallpaper component and takes its app name from
 * the app_name string resource. It opens elflifeActivity as the preview under the action
 * project_preview.
 */
package com.bririlor.lwp.elflife;

import com.xw.wallpaper.free.E3dMainActivity;

public class elflifeMainActivity extends E3dMainActivity {
	

	@Override
	protected void setWallpaperName() {
		wallpaperPackage = getPackageName();
		wallpaperClassName = elflifeWallpaper.class.getCanonicalName();
	}
	
	@Override
	protected String getAppName() {
		return getResources().getString(R.string.app_name);
	}

	@Override
	public String getAction() {
		return "project_preview";
	}

	@Override
	public Class getPreviewActivityClass() {
		return elflifeActivity.class;
	}
}
