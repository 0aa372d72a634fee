package com.melvinia.util;

import android.content.Context;
import android.util.Log;

import com.melvinia.core.SettingItem;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads a wallpaper's setting item (the type and path of its scene) from a settings file in the
 * app's assets.
 */
public final class ConfigUtils {

    public static final String DEFAULT_SETTINGS = "wallpaper.properties";

    private ConfigUtils() {
    }

    /** The setting item of the named assets file, or null when it can't be read. */
    public static SettingItem loadSettingItem(Context context, String fileName) {
        Properties settings = new Properties();
        try {
            InputStream in = context.getAssets().open(fileName);
            settings.load(in);
            in.close();
        } catch (IOException e) {
            Log.e("ConfigUtils", "no settings " + fileName, e);
            return null;
        }
        SettingItem item = new SettingItem();
        item.type = settings.getProperty("type");
        item.path = settings.getProperty("path");
        item.extra = settings.getProperty("extra", "");
        return item;
    }
}
