package com.melvinia.wallpaper.free;

import android.os.Bundle;
import android.util.Log;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.c;

/**
 * The listener of the floating logo service's requests: it logs how each one ended.
 */
class ElephantRequestListener implements c {

    private static final String TAG = "EtService";
    private final ElephantService service;

    ElephantRequestListener(ElephantService service) {
        this.service = service;
    }

    @Override
    public void b(Request request, Bundle resultData) {
        Log.i(TAG, service.getClass().getSimpleName() + " request " + request.a() + " done");
    }

    @Override
    public void a(Request request, int statusCode) {
        Log.w(TAG, "request " + request.a() + " connection error " + statusCode);
    }

    @Override
    public void b(Request request) {
        Log.w(TAG, "request " + request.a() + " data error");
    }

    @Override
    public void a(Request request, Bundle resultData) {
        Log.w(TAG, "request " + request.a() + " error " + resultData);
    }
}
