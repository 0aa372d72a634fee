package com.bririlor.lwp.elflife;

import android.os.Bundle;
import android.os.Handler;

import com.melvinia.core.JellyFishRenderer;
import com.xw.wallpaper.free.E3dPreviewActivity;

public class elflifeActivity extends E3dPreviewActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public Class getPreviewActivityClass() {
		// Previews open elflifePreviewActivity, which supplies elflifeRenderer.
		return elflifePreviewActivity.class;
	}


	@Override
	protected void setWallpaperName() {
		v_2 = getPackageName();
		w = elflifeWallpaper.class.getCanonicalName();
	}

	@Override
	protected JellyFishRenderer createJellyFishRenderer() {
		// The plain base renderer, with slide off and an empty host.
		return new com.xw.render.b(getBaseContext(), new Handler(), false, "", I);
	}

	@Override
	protected String getAppName() {
		 return getResources().getString(R.string.app_name);
	}


	@Override
	public String getAction() {
		return "project_preview";
	}

    /**
     * Nothing to create or release here.
     */
    @Override
    protected void createResource() {
    }

    @Override
    protected void destroyResource() {
    }
}
