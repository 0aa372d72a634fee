/*
 * Concrete preview activity: both hooks stay empty and createRenderer returns a PreviewRenderer
 * built with this activity and false.
 */
package com.melvinia.wallpaper.free;

import android.os.Bundle;

import com.melvinia.core.JellyFishRenderer;

public class UI3dPreviewActivity extends LWPPreviewActivity {

    @Override
    protected void onInitExtra() {}

    @Override
    protected void onReleaseExtra() {}

    @Override
	protected JellyFishRenderer createRenderer() { return new PreviewRenderer(this, false); }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
