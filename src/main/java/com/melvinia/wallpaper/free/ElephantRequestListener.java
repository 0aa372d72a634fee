/*
 * Logs how each request of the floating logo service ended, under a fixed tag. A success is logged
 * at info level with the service's class name and the request type. Connection, data and custom
 * errors are logged as warnings with the request type and, where given, the status code or result
 * bundle.
 */
package com.melvinia.wallpaper.free;

import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

/**
 * The listener of the floating logo service's requests: it logs how each one ended.
 */
class ElephantRequestListener implements RequestManager.RequestListener {

    private static final String TAG = "EtService";
    private final ElephantService service;

    ElephantRequestListener(ElephantService service) {
        this.service = service;
    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {
        Log.i(TAG, service.getClass().getSimpleName() + " request " + request.getRequestType() + " done");
    }

    @Override
    public void onRequestConnectionError(Request request, int statusCode) {
        Log.w(TAG, "request " + request.getRequestType() + " connection error " + statusCode);
    }

    @Override
    public void onRequestDataError(Request request) {
        Log.w(TAG, "request " + request.getRequestType() + " data error");
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        // The bundle is appended by its string form, so its keys and values appear in the log; a
        // null bundle prints as null.
        Log.w(TAG, "request " + request.getRequestType() + " error " + resultData);
    }
}
