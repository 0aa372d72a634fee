package com.foxykeep.datadroid.requestmanager;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.service.RequestService;

/**
 * Replacement for DataDroid's request manager: hands each request to its request service and
 * gives the service's answer to the listener on the main thread.
 */
public abstract class RequestManager {

    protected final Context context;
    private final Class<? extends RequestService> serviceClass;

    protected RequestManager(Context context, Class<? extends RequestService> serviceClass) {
        this.context = context.getApplicationContext();
        this.serviceClass = serviceClass;
    }

    /**
     * Replacement for DataDroid's request listener; every call comes on the main thread.
     */
    public interface RequestListener {

        /** The request succeeded with this result. */
        void onRequestFinished(Request request, Bundle resultData);

        /** The connection failed after the retries, with the HTTP status or -1. */
        void onRequestConnectionError(Request request, int statusCode);

        /** The server's data could not be used. */
        void onRequestDataError(Request request);

        /** The operation reported an error of its own. */
        void onRequestCustomError(Request request, Bundle resultData);
    }

    public void execute(final Request request, final RequestListener listener) {
        ResultReceiver receiver = new ResultReceiver(new Handler(Looper.getMainLooper())) {
            @Override
            protected void onReceiveResult(int resultCode, Bundle data) {
                switch (resultCode) {
                    case RequestService.SUCCESS:
                        listener.onRequestFinished(request, data);
                        break;
                    case RequestService.CONNECTION_ERROR:
                        listener.onRequestConnectionError(request, data.getInt(RequestService.EXTRA_STATUS));
                        break;
                    case RequestService.DATA_ERROR:
                        listener.onRequestDataError(request);
                        break;
                    default:
                        listener.onRequestCustomError(request, data);
                        break;
                }
            }
        };
        Intent intent = new Intent(context, serviceClass);
        intent.putExtra(RequestService.EXTRA_REQUEST, request);
        intent.putExtra(RequestService.EXTRA_RECEIVER, receiver);
        context.startService(intent);
    }
}
