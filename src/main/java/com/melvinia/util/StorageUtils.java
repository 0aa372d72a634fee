package com.melvinia.util;

import android.content.Context;
import android.util.Log;

import java.io.File;

/**
 * Makes sure the cache folder a picture is saved to exists.
 */
public final class StorageUtils {

    private StorageUtils() {
    }

    /** Creates the external cache folder, where external storage is there. */
    public static void prepareExternalCache(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            Log.w("StorageUtils", "no external cache " + dir);
        }
    }

    /** Creates the internal cache folder, used when the external one is missing. */
    public static void fallbackToInternalCache(Context context) {
        File dir = context.getCacheDir();
        if (!dir.exists() && !dir.mkdirs()) {
            Log.w("StorageUtils", "no internal cache " + dir);
        }
    }
}
