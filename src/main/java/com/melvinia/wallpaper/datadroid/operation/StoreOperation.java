/*
 * execute runs fetch and then toBundle. Subclasses choose an endpoint and result key in the
 * constructor and may override toBundle, for example to keep values through saveServerInfo.
 * Network failures, timeouts and non-200 answers surface as ConnectionException. A 404, or an
 * answer that is not the expected JSON, surfaces as DataException.
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.foxykeep.datadroid.exception.ConnectionException;
import com.foxykeep.datadroid.exception.DataException;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.service.RequestService;
import com.melvinia.wallpaper.datadroid.StoreItem;
import com.melvinia.wallpaper.free.E3dWallpaperBaseActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Reads one endpoint of the store server, with the request's parameters as its query, and turns
 * the JSON answer into the result Bundle: by default its "items" as a StoreItem list.
 * The server address is the "storeUrl" setting, by default DEFAULT_STORE_URL.
 */
public class StoreOperation implements RequestService.Operation {

    public static final String DEFAULT_STORE_URL = "http://www.livewallpapers.example";

    /**
     * The last path segment added to the store address, for example "detail".
     */
    private final String endpoint;
    /**
     * Read only by the default toBundle; subclasses that override it pass null.
     */
    private final String resultKey;

    protected StoreOperation(String endpoint, String resultKey) {
        this.endpoint = endpoint;
        this.resultKey = resultKey;
    }

    @Override
    public Bundle execute(Context context, Request request) throws ConnectionException, DataException {
        JSONObject json = fetch(context, request);
        try {
            // JSON errors while building the result become DataException, like parse errors in
            // fetch.
            return toBundle(context, json);
        } catch (JSONException e) {
            throw new DataException(e.getMessage());
        }
    }

    protected Bundle toBundle(Context context, JSONObject json) throws JSONException {
        Bundle result = new Bundle();
        // A missing "items" array throws JSONException here.
        result.putParcelableArrayList(resultKey, StoreItem.list(json.getJSONArray("items")));
        return result;
    }

    /** Stores the given keys of the answer in the "serverinfo" preferences and returns them. */
    protected static Bundle saveServerInfo(Context context, JSONObject json, String... keys) {
        // Values go to the named private preferences file, not to the default preferences that
        // hold the store address.
        SharedPreferences.Editor editor = context.getSharedPreferences(
                E3dWallpaperBaseActivity.SERVER_INFO_PREFS, Context.MODE_PRIVATE).edit();
        Bundle result = new Bundle();
        for (String key : keys) {
            // optString gives "" for a key the answer lacks, and that "" overwrites any value
            // saved earlier.
            String value = json.optString(key);
            editor.putString(key, value);
            result.putString(key, value);
        }
        // commit blocks until the values are written, so they are saved before the result is
        // returned.
        editor.commit();
        return result;
    }

    private JSONObject fetch(Context context, Request request) throws ConnectionException, DataException {
        // The base is read on every request, so a changed setting applies to the next fetch.
        String base = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(E3dWallpaperBaseActivity.STORE_URL_KEY, DEFAULT_STORE_URL);
        Uri.Builder uri = Uri.parse(base).buildUpon().appendPath(endpoint);
        // Each request parameter becomes a query parameter, with its value read through getString.
        for (String key : request.getParams().keySet()) {
            uri.appendQueryParameter(key, request.getString(key));
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            // Connecting and reading each wait up to 10 seconds. A timeout is an IOException, so
            // it becomes a ConnectionException below.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request and waits for the status.
            int status = connection.getResponseCode();
            // A 404 is reported as a DataException; any other non-200 code becomes a
            // ConnectionException carrying that status.
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                throw new DataException(endpoint + ": not found");
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new ConnectionException(endpoint + ": HTTP " + status, status);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies the body in 4096-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            // The body is decoded as UTF-8 whatever charset the response declares, and it must be
            // a JSON object, not an array.
            return new JSONObject(body.toString("UTF-8"));
        } catch (IOException e) {
            // Status -1 marks a failure that has no HTTP code.
            throw new ConnectionException(endpoint + ": " + e, -1);
        } catch (JSONException e) {
            throw new DataException(endpoint + ": " + e.getMessage());
        } finally {
            // disconnect runs on every path, including those that throw.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
