package com.melvinia.wallpaper.free;

import com.melvinia.c.f;

/**
 * UI3dPreviewActivity's renderer: its scene is the previewed type and path.
 */
public class PreviewRenderer extends com.melvinia.a.a {

    public PreviewRenderer(LWPPreviewActivity activity, boolean isWallpaper) {
        super(activity, isWallpaper, activity.glView);
    }

    @Override
    public void initSettingItem() {
        f item = new f();
        item.a = LWPPreviewActivity.wallpaperType;
        item.b = LWPPreviewActivity.previewPath;
        item.c = "";
        mSettingItem = item;
    }
}
