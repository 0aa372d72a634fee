/*
 * Shows the wallpaper inside an activity with its own GL view. It names the elflifeWallpaper
 * service by package and canonical class name, and draws through an XWRenderer. It also gives the
 * base class elflifePreviewActivity for preview and ElflifePreferenceActivity for settings.
 */
package com.bririlor.lwp.elflife;

import android.os.Bundle;
import android.os.Handler;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.wallpaper.free.E3dWallpaperBaseActivity;
import com.xw.render.XWRenderer;

public class elflifeActivity extends E3dWallpaperBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public Class getPreviewActivityClass() {
		return elflifePreviewActivity.class;
	}


	@Override
	protected void initComponentInfo() {
		wallpaperPackage = getPackageName();
		// getCanonicalName yields the fully qualified name,
		// com.bririlor.lwp.elflife.elflifeWallpaper, which pairs with the package set just above.
		wallpaperClassName = elflifeWallpaper.class.getCanonicalName();
	}

	@Override
	protected JellyFishRenderer createRenderer() {
		// Slide is disabled, the host is an empty string and the view is the inherited
		// glSurfaceView.
		return new XWRenderer(getBaseContext(), new Handler(), false, "", glSurfaceView);
	}

	protected String getAppName() {
		 return getResources().getString(R.string.app_name);
	}


	public String getAction() {
		return "project_preview";
	}

    @Override
    protected void setupViews() {
    }

    @Override
    protected void releaseResources() {
    }

    @Override
    protected void configureShareDefaults() {
        setWallpaperInfo(true, "", getAppName());
    }

    @Override
    protected Class getSettingsActivityClass() {
        return ElflifePreferenceActivity.class;
    }
}
