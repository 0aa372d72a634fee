/*
 * One listener serves three views, told apart by identity. The close button finishes the activity,
 * and the share button saves the bundled thumbnail as a bitmap file and shares it. Any other view,
 * such as the tip, launches the previewed package if it is installed, or else asks the system to
 * install the downloaded apk.
 */
package com.melvinia.wallpaper.free;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;

import com.melvinia.util.AppUtils;
import com.melvinia.util.ResourceUtil;

import java.io.File;

/**
 * The preview's close, share and tip views: close finishes, share sends a picture of the
 * wallpaper, the tip opens the installed app or installs the downloaded apk.
 */
class PreviewClickListener implements View.OnClickListener {

    private final LWPPreviewActivity activity;

    PreviewClickListener(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == activity.closeButton) {
            activity.finish();
        } else if (v == activity.shareButton) {
            activity.shareFile(activity.saveBitmap(BitmapFactory.decodeResource(activity.getResources(),
                    ResourceUtil.getInstance(activity).getDrawableId("melvinia_thumbnail"))));
        } else if (AppUtils.isAppInstalled(activity, activity.previewPackageName)) {
            activity.startActivity(activity.getPackageManager().getLaunchIntentForPackage(activity.previewPackageName));
        } else {
            Intent install = new Intent(Intent.ACTION_VIEW);
            // The path joins the activity's data folder and apk name, the same name the download
            // was enqueued under.
            install.setDataAndType(Uri.fromFile(new File(activity.appDataDir, activity.apkName)),
                    "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(install);
        }
    }
}
