/*
 * Process-wide RequestManager whose requests run in E3dRequestService. getInstance creates it on
 * first use, and again whenever the caller's application context differs from the one it holds.
 */
package com.melvinia.wallpaper.datadroid;

import android.content.Context;

import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * The app's request manager: its requests run in E3dRequestService.
 */
public class DataRequestManager extends RequestManager {

    private static DataRequestManager instance;

    private DataRequestManager(Context context) {
        super(context, E3dRequestService.class);
    }

    public static synchronized DataRequestManager getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DataRequestManager(context);
        }
        return instance;
    }
}
