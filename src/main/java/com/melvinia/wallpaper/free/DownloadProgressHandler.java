/*
 * Each message carries progress in arg1 and the download status in obj. Progress is always shown,
 * but nothing more happens until the status is successful. On success, a set downloading flag
 * means the zip finished and the preview starts; a clear flag means the apk finished and the
 * install state is refreshed.
 */
package com.melvinia.wallpaper.free;

import android.app.DownloadManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

/**
 * Shows a download's progress; when the zip is complete it starts the preview, when the apk is
 * complete it offers the install.
 */
class DownloadProgressHandler extends Handler {

    private final LWPPreviewActivity activity;

    DownloadProgressHandler(LWPPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.progressBar.setProgressValue(msg.arg1);
        // Comparing through Integer.valueOf keeps this false, instead of throwing, when obj is
        // null or not an Integer.
        if (!Integer.valueOf(DownloadManager.STATUS_SUCCESSFUL).equals(msg.obj)) {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        if (activity.downloading) {
            activity.downloading = false;
            activity.startPreview(LWPPreviewActivity.previewPath);
            // With no share URL the tip is hidden and the install-state refresh is skipped;
            // otherwise a finished zip falls through to that refresh too.
            if (TextUtils.isEmpty(activity.previewShareUrl)) {
                activity.tipView.setVisibility(View.GONE);
                return;
            }
        }
        activity.refreshInstallState(false, activity.appDataDir, activity.apkName, activity.apkDownloadIdKey);
    }
}
