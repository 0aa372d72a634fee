/*
 * A wallpaper renderer for the preview activity that draws on the activity's glView. Its settings
 * take the type and path from the activity's static fields, so those must be set before
 * initSettingItem runs.
 */
package com.melvinia.wallpaper.free;

import com.melvinia.core.SettingItem;
import com.melvinia.core.WallpaperRenderer;

/**
 * UI3dPreviewActivity's renderer: its scene is the previewed type and path.
 */
public class PreviewRenderer extends WallpaperRenderer {

    public PreviewRenderer(LWPPreviewActivity activity, boolean isWallpaper) {
        super(activity, isWallpaper, activity.glView);
    }

    @Override
    public void initSettingItem() {
        SettingItem item = new SettingItem();
        item.type = LWPPreviewActivity.wallpaperType;
        item.path = LWPPreviewActivity.previewPath;
        item.extra = "";
        mSettingItem = item;
    }
}
