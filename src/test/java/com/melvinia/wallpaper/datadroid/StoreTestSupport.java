/*
 * Test helpers shared by the request-layer and dashboard tests. startServer boots a StoreServer on
 * the catalogue file and points the app's store address at it. serve runs, by hand, the request
 * services the app started, then pumps the main looper until a condition holds. Recorder is the
 * listener that captures how each request ended.
 */
package com.melvinia.wallpaper.datadroid;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.melvinia.wallpaper.free.E3dWallpaperBaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.function.BooleanSupplier;

import storeserver.StoreServer;

/** Starts the replacement store server and runs started request services as the system would. */
public class StoreTestSupport {

    public static StoreServer startServer() throws Exception {
        StoreServer server = new StoreServer(new File(StoreServer.CATALOGUE));
        // Port 0 lets the system pick a free port, and the chosen port is returned and written
        // into the store URL.
        int port = server.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString(E3dWallpaperBaseActivity.STORE_URL_KEY, "http://127.0.0.1:" + port).commit();
        return server;
    }

    /** Runs every started request service until the main looper has delivered what `done` waits for. */
    public static void serve(BooleanSupplier done) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            // Robolectric records started services without running them, so each pending intent is
            // fed to a fresh E3dRequestService with flags 0 and start id 1.
            Robolectric.buildService(E3dRequestService.class, i).create().startCommand(0, 1);
        }
        // Polls for at most 200 rounds of 50 ms, about ten seconds, idling the main looper so
        // callbacks posted there run. If done never holds, the loop simply returns and the
        // caller's assertions fail.
        for (int wait = 0; !done.getAsBoolean() && wait < 200; wait++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Records how each request ended. */
    public static class Recorder implements RequestManager.RequestListener {
        public int calls;
        public String last;
        public Bundle data;

        void end(String how, Bundle bundle) {
            // The count lets callers spot a request that ended twice or never.
            calls++;
            last = how;
            data = bundle;
        }

        @Override public void onRequestFinished(Request request, Bundle resultData) { end("success", resultData); }
        @Override public void onRequestConnectionError(Request request, int statusCode) { end("connection " + statusCode, null); }
        @Override public void onRequestDataError(Request request) { end("data", null); }
        @Override public void onRequestCustomError(Request request, Bundle resultData) { end("custom", resultData); }
    }
}
