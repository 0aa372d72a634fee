/*
 * Reads and writes the default shared preferences through static getters and putLong, and as an
 * instance can follow their changes. The instance calls must come in order: init fetches the
 * preferences, register and unregister attach and detach the listener, and release drops them.
 * Calling register or unregister before init, or after release, throws a NullPointerException.
 * Each change is only logged.
 */
package com.melvinia.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

/**
 * The app's settings, in its default preferences. An instance follows their changes while it is
 * registered.
 */
public class SettingsHelper implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final Context context;
    private SharedPreferences preferences;

    public SettingsHelper(Context context) {
        this.context = context;
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public void init() {
        preferences = prefs(context);
    }

    public void register() {
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Must be called on the same instance that was registered, since the listener is this object.
     */
    public void unregister() {
        preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    public void release() {
        preferences = null;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Log.d("SettingsHelper", "changed: " + key);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        // commit writes synchronously; its success result is ignored.
        prefs(context).edit().putLong(key, value).commit();
    }
}
