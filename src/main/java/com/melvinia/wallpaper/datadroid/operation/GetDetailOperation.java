/*
 * Operation for the detail endpoint. toBundle parses the answer's "item" object into a StoreItem
 * and stores it as a Parcelable under "detail".
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import com.melvinia.wallpaper.datadroid.StoreItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the wallpaper of parameter "id" under "detail".
 */
public class GetDetailOperation extends StoreOperation {

    public GetDetailOperation() {
        super("detail", "detail");
    }

    @Override
    protected Bundle toBundle(Context context, JSONObject json) throws JSONException {
        Bundle result = new Bundle();
        // A missing "item" object throws JSONException, which execute reports as a DataException.
        result.putParcelable("detail", StoreItem.fromJson(json.getJSONObject("item")));
        return result;
    }
}
