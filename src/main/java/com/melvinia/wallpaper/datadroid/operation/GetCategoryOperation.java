/*
 * Operation for the categories endpoint. Its toBundle turns the answer's "items" array into a list
 * of Bundles holding each entry's "id" and "name", stored under "categories".
 */
package com.melvinia.wallpaper.datadroid.operation;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads the categories under "categories", one Bundle each with "id" and "name".
 */
public class GetCategoryOperation extends StoreOperation {

    public GetCategoryOperation() {
        super("categories", "categories");
    }

    @Override
    protected Bundle toBundle(Context context, JSONObject json) throws JSONException {
        // getJSONArray and getString throw JSONException when a key is missing, which execute
        // turns into a DataException, so one bad entry fails the whole list.
        JSONArray items = json.getJSONArray("items");
        ArrayList<Bundle> categories = new ArrayList<Bundle>();
        for (int i = 0; i < items.length(); i++) {
            Bundle category = new Bundle();
            // getString also accepts a numeric id and returns its text form.
            category.putString("id", items.getJSONObject(i).getString("id"));
            category.putString("name", items.getJSONObject(i).getString("name"));
            categories.add(category);
        }
        Bundle result = new Bundle();
        result.putParcelableArrayList("categories", categories);
        return result;
    }
}
