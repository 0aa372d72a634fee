/*
 * Enqueues the previewed package's apk for download and stores the returned download id under the
 * activity's key. It then switches the tip to an in-progress label, removes its click and shows
 * the progress bar.
 */
package com.melvinia.wallpaper.free;

import android.view.View;

import com.melvinia.util.ResourceUtil;
import com.melvinia.util.SettingsHelper;

/**
 * Downloads the previewed package's apk into the app data folder.
 */
class DownloadClickListener implements View.OnClickListener {

    private final LWPPreviewActivity activity;

    DownloadClickListener(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clearing this flag makes the progress handler treat the finished download as the apk
        // rather than the preview zip.
        activity.downloading = false;
        long id = activity.enqueueDownload(activity.shareUrlBase + activity.previewPackageName,
                "com.wallpaperstore", activity.apkName);
        SettingsHelper.putLong(activity, activity.apkDownloadIdKey, id);
        activity.tipView.setText(ResourceUtil.getInstance(activity).getStringId("indownload"));
        activity.tipView.setOnClickListener(null);
        activity.progressBar.setVisibility(View.VISIBLE);
    }
}
