/*
 * Test activity that fills in the hooks of the dashboard base activity. It points the live
 * wallpaper picker at UI3dStoreWallpaper in this package and supplies a TestWallpaperRenderer. It
 * names the wallpaper for sharing, chooses UI3dPreviewActivity as the preview screen and returns
 * no settings activity.
 */
package com.melvinia.libso;

import android.os.Bundle;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.wallpaper.free.E3dWallpaperBaseActivity;
import com.melvinia.wallpaper.free.UI3dPreviewActivity;

public class UI3dWallpaperTestActivity extends E3dWallpaperBaseActivity {

    private static final String STORE_TAG = "e3d_store";

    /**
     * Sets the package and class name of the live wallpaper service.
     */
    @Override
    protected void initComponentInfo() {
        wallpaperPackage = getPackageName();
        // getCanonicalName gives the fully qualified class name, which the base class pairs with
        // the package in a ComponentName for the picker intent.
        wallpaperClassName = UI3dStoreWallpaper.class.getCanonicalName();
    }

    @Override
    protected void setupViews() {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected JellyFishRenderer createRenderer() {
        return new TestWallpaperRenderer(this, false);
    }

    @Override
    protected void configureShareDefaults() {
        // The base onCreate calls this hook before it reads shareEnabled, so the empty title and
        // the name are in place for every later share.
        setWallpaperInfo(true, "", "TestWallpaper");
    }

    @Override
    public Class getPreviewActivityClass() {
        return UI3dPreviewActivity.class;
    }

    @Override
    protected Class getSettingsActivityClass() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
