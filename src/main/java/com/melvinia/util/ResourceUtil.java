/*
 * Singleton that resolves resource ids by name and type through Resources.getIdentifier in the
 * app's package. It holds the application context, and getInstance builds a new instance when a
 * different application context is passed in.
 */
package com.melvinia.util;

import android.content.Context;

/**
 * Looks up the app's resource ids by name, so framework code needs no R class of its own.
 */
public class ResourceUtil {

    private static ResourceUtil instance;
    private final Context context;

    private ResourceUtil(Context context) {
        this.context = context;
    }

    public static synchronized ResourceUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Contexts are compared by reference, so within one process the same application context
        // keeps the same instance.
        if (instance == null || instance.context != app) {
            instance = new ResourceUtil(app);
        }
        return instance;
    }

    private int get(String name, String type) {
        // getIdentifier returns 0 when no resource has that name and type, so callers must check
        // for 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public int getLayoutId(String name) {
        return get(name, "layout");
    }

    public int getId(String name) {
        return get(name, "id");
    }

    public int getDrawableId(String name) {
        return get(name, "drawable");
    }

    public int getStringId(String name) {
        return get(name, "string");
    }
}
