package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Reads the ad images and links and the share URL into the "serverinfo" preferences.
 */
public class GetAdInfoOperation extends StoreOperation {

    public GetAdInfoOperation() {
        super("ad", null);
    }

    @Override
    protected Bundle toBundle(Context context, JSONObject json) {
        return saveServerInfo(context, json, "topAdImg", "topAdUrl", "bottomAdImg", "bottomAdUrl",
                "moreAdImg", "moreAdUrl", "shareUrl");
    }
}
