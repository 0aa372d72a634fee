package com.foxykeep.datadroid.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.CustomRequestException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement for DataDroid's request service: runs the operation for each started request on a
 * worker thread, retries a failed connection up to getMaximumNumberOfRetries() times, and sends
 * the result back.
 */
public abstract class RequestService extends Service {

    public static final String EXTRA_REQUEST = "com.foxykeep.datadroid.extra.request";
    public static final String EXTRA_RECEIVER = "com.foxykeep.datadroid.extra.receiver";
    public static final String EXTRA_STATUS = "com.foxykeep.datadroid.extra.status";
    public static final int SUCCESS = 0;
    public static final int CONNECTION_ERROR = 1;
    public static final int DATA_ERROR = 2;
    public static final int CUSTOM_ERROR = 3;

    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Replacement for DataDroid's operation: does the work of one request type off the main thread.
     */
    public interface Operation {

        Bundle execute(Context context, Request request) throws ConnectionException, DataException, CustomRequestException;
    }

    /** The maximum number of retries of a failed connection. */
    protected abstract int getMaximumNumberOfRetries();

    public abstract Operation getOperationForType(int requestType);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final Request request = intent.getParcelableExtra(EXTRA_REQUEST);
        final ResultReceiver receiver = intent.getParcelableExtra(EXTRA_RECEIVER);
        worker.execute(new Runnable() {
            @Override
            public void run() {
                execute(request, receiver);
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    void execute(Request request, ResultReceiver receiver) {
        Operation operation = getOperationForType(request.getRequestType());
        for (int attempt = 0; ; attempt++) {
            try {
                send(receiver, SUCCESS, operation.execute(this, request));
                return;
            } catch (ConnectionException e) {
                if (attempt >= getMaximumNumberOfRetries()) {
                    Bundle data = new Bundle();
                    data.putInt(EXTRA_STATUS, e.getStatusCode());
                    send(receiver, CONNECTION_ERROR, data);
                    return;
                }
            } catch (DataException e) {
                send(receiver, DATA_ERROR, new Bundle());
                return;
            } catch (CustomRequestException e) {
                send(receiver, CUSTOM_ERROR, e.getData());
                return;
            }
        }
    }

    /** Answers on the main thread. */
    private void send(final ResultReceiver receiver, final int code, final Bundle data) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                receiver.send(code, data);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        worker.shutdown();
        super.onDestroy();
    }
}
