/*
 * ContentObserver tied to one download id. Each change notification queries DownloadManager for
 * that download and posts a progress message to the handler, which also delivers the
 * notifications. bind supplies the id, and a manager when none was given; until then downloadId is
 * -1.
 */
package com.melvinia.util;

import android.app.DownloadManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * Follows one DownloadManager download and sends its progress to the handler: a message whose
 * what is the tag, arg1 the percent done and obj the DownloadManager status.
 */
public class DownloadChangeObserver extends ContentObserver {

    private final int tag;
    private DownloadManager manager;
    private final Handler handler;
    long downloadId = -1;

    public DownloadChangeObserver(Long tag, DownloadManager manager, Handler handler) {
        // Passing the handler to super makes onChange run on that handler's thread.
        super(handler);
        // The tag becomes the message's what; a null tag fails here on unboxing.
        this.tag = tag.intValue();
        this.manager = manager;
        this.handler = handler;
    }

    void bind(DownloadManager downloadManager, long id) {
        // A manager given to the constructor is kept over the one bind offers.
        if (manager == null) {
            manager = downloadManager;
        }
        downloadId = id;
    }

    @Override
    public void onChange(boolean selfChange) {
        Cursor c = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (c == null) {
            return;
        }
        if (c.moveToFirst()) {
            long total = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            long done = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Success always reports 100. Otherwise the ratio is taken in longs before the cast:
            // 512 of 2048 bytes gives 25, and a total of zero or below gives 0.
            int percent = status == DownloadManager.STATUS_SUCCESSFUL ? 100 : total > 0 ? (int) (done * 100 / total) : 0;
            // The status goes into obj as a boxed Integer; arg2 is unused and 0.
            handler.sendMessage(handler.obtainMessage(tag, percent, 0, status));
        }
        c.close();
    }
}
