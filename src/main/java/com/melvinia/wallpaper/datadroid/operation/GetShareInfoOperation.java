/*
 * Operation for the share endpoint. Instead of a list, it stores the answer's "shareUrl" and
 * "previewshareUrl" in the server-info preferences and returns them in the Bundle.
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Reads the share URLs into the "serverinfo" preferences.
 */
public class GetShareInfoOperation extends StoreOperation {

    public GetShareInfoOperation() {
        super("share", null);
    }

    @Override
    protected Bundle toBundle(Context context, JSONObject json) {
        return saveServerInfo(context, json, "shareUrl", "previewshareUrl");
    }
}
