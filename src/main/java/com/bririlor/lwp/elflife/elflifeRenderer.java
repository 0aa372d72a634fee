/*
 * Renders the preview scene as an XWRenderer and keeps the owning preview activity in a field. Its
 * setting item is filled from the static wallpaperType and previewPath of LWPPreviewActivity, so
 * it reflects whatever those fields hold when initSettingItem runs. Construction and
 * initSettingItem both log to the ElfLog tag at warning level.
 */
package com.bririlor.lwp.elflife;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.core.SettingItem;
import com.melvinia.wallpaper.free.LWPPreviewActivity;
import com.xw.render.XWRenderer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class elflifeRenderer extends XWRenderer {

    final elflifePreviewActivity previewActivity;

    public elflifeRenderer(elflifePreviewActivity activity, Context context, Handler handler, boolean isSlideEnabled, String host, GLSurfaceInterface surface) {
        super(context, handler, isSlideEnabled, host, surface);
        previewActivity = activity;
        Log.w("ElfLog", "--------------elflifeRenderer="+LWPPreviewActivity.wallpaperType);
        Log.w("ElfLog", "--------------elflifeRenderer="+host);
    }

    @Override
    public void initSettingItem() {
        Log.w("ElfLog", "--------------type="+LWPPreviewActivity.wallpaperType);
        Log.w("ElfLog", "--------------path="+LWPPreviewActivity.previewPath);
        SettingItem item = new SettingItem();
        item.type = LWPPreviewActivity.wallpaperType;
        item.path = LWPPreviewActivity.previewPath;
        // The extra data is always left as an empty string.
        item.extra = "";

        // This replaces any earlier item, and later reassignments of the static fields do not
        // change it; only another initSettingItem call picks them up.
        mSettingItem = item;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {

        super.onSurfaceCreated(gl, config);
    }
}
