/*
 * Record for one store entry. fromJson and list build it from the server's JSON, and CREATOR
 * rebuilds it from a Parcel, so it can travel in Bundles and Intents. writeToParcel and
 * createFromParcel must keep the same layout: seven strings as one array, then isPreview as an
 * int.
 */
package com.melvinia.wallpaper.datadroid;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One wallpaper or app of the store, as the server lists it.
 */
public class StoreItem implements Parcelable {

    public String name;
    public String packageName;
    public String iconUrl;
    public String previewUrl;
    public String previewZipUrl;
    public String shareUrl;
    public boolean isPreview;
    public String wallpaperType;

    /**
     * For a missing key, optString gives an empty string, not null, and optBoolean gives false;
     * only wallpaperType has its own default, "Zip".
     */
    public static StoreItem fromJson(JSONObject o) {
        StoreItem item = new StoreItem();
        item.name = o.optString("name");
        item.packageName = o.optString("packageName");
        item.iconUrl = o.optString("icon");
        item.previewUrl = o.optString("preview");
        item.previewZipUrl = o.optString("zip");
        item.shareUrl = o.optString("share");
        item.isPreview = o.optBoolean("isPreview");
        item.wallpaperType = o.optString("type", "Zip");
        return item;
    }

    /**
     * Throws JSONException when an element is not an object; an empty array gives an empty list.
     */
    public static ArrayList<StoreItem> list(JSONArray array) throws JSONException {
        ArrayList<StoreItem> items = new ArrayList<StoreItem>();
        for (int i = 0; i < array.length(); i++) {
            items.add(fromJson(array.getJSONObject(i)));
        }
        return items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each field's index in this array must match createFromParcel; for example wallpaperType
        // is entry 6.
        dest.writeStringArray(new String[] {name, packageName, iconUrl, previewUrl, previewZipUrl, shareUrl, wallpaperType});
        // The boolean is written as 1 or 0 after the array.
        dest.writeInt(isPreview ? 1 : 0);
    }

    public static final Creator<StoreItem> CREATOR = new Creator<StoreItem>() {
        @Override
        public StoreItem createFromParcel(Parcel in) {
            // Reads back in the order written: the string array first, then the int.
            String[] s = in.createStringArray();
            StoreItem item = new StoreItem();
            item.name = s[0];
            item.packageName = s[1];
            item.iconUrl = s[2];
            item.previewUrl = s[3];
            item.previewZipUrl = s[4];
            item.shareUrl = s[5];
            item.wallpaperType = s[6];
            item.isPreview = in.readInt() == 1;
            return item;
        }

        @Override
        public StoreItem[] newArray(int size) {
            return new StoreItem[size];
        }
    };
}
