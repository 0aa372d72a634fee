/*
 * Wraps the activity's DownloadManager and keeps the DownloadChangeObservers that observe bound to
 * download ids. Two switches work independently. startMonitoring and stopMonitoring register the
 * observers on the downloads URI so progress changes reach them. registerListeners and
 * unregisterListeners handle a completion receiver, which calls onChange on each observer of the
 * finished id. The flags stop either switch from registering or unregistering twice.
 */
package com.melvinia.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads through the system DownloadManager. Observed downloads report their progress while
 * monitoring is on, and their end while the listeners are registered.
 */
public class DownloadHelper {

    /**
     * The app's own downloads; observers register with descendants included, so a change to any
     * single download notifies them.
     */
    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");

    private final Activity activity;
    private final DownloadManager manager;
    private final List<DownloadChangeObserver> observers = new ArrayList<DownloadChangeObserver>();
    private boolean monitoring;
    private boolean listening;

    private final BroadcastReceiver completeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without an id yields -1.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Iterates over a copy, so the observer list can change during an onChange without
            // breaking the loop.
            for (DownloadChangeObserver observer : new ArrayList<DownloadChangeObserver>(observers)) {
                if (observer.downloadId == id) {
                    observer.onChange(false);
                }
            }
        }
    };

    public DownloadHelper(Activity activity) {
        this.activity = activity;
        this.manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    public long enqueue(DownloadManager.Request request) {
        return manager.enqueue(request);
    }

    /** The download's DownloadManager status, or -1 when it is unknown. */
    public int getStatus(Context context, long id) {
        Cursor c = manager.query(new DownloadManager.Query().setFilterById(id));
        int status = -1;
        if (c != null) {
            if (c.moveToFirst()) {
                status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            c.close();
        }
        return status;
    }

    public void observe(long id, DownloadChangeObserver observer) {
        // bind runs first, so the observer has its id and a manager before any notification can
        // reach it.
        observer.bind(manager, id);
        observers.add(observer);
        // When monitoring is off, the observer is only listed here; startMonitoring registers it
        // later.
        if (monitoring) {
            activity.getContentResolver().registerContentObserver(DOWNLOADS, true, observer);
        }
    }

    public void registerListeners() {
        if (!listening) {
            listening = true;
            // The receiver is tied to this activity, so unregisterListeners must be called on the
            // same helper to remove it.
            activity.registerReceiver(completeReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }
    }

    public void unregisterListeners() {
        if (listening) {
            listening = false;
            activity.unregisterReceiver(completeReceiver);
        }
    }

    public void startMonitoring() {
        if (!monitoring) {
            monitoring = true;
            // Registers every observer added so far, including those observed while monitoring was
            // off.
            for (DownloadChangeObserver observer : observers) {
                activity.getContentResolver().registerContentObserver(DOWNLOADS, true, observer);
            }
        }
    }

    public void stopMonitoring() {
        if (monitoring) {
            monitoring = false;
            for (DownloadChangeObserver observer : observers) {
                activity.getContentResolver().unregisterContentObserver(observer);
            }
        }
    }
}
