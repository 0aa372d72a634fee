/*
 * Static Context helpers with no state: package and intent lookups through PackageManager, a share
 * chooser, dip/pixel conversion by display density, manifest meta-data reads and permission
 * checks. The private constructor keeps the class from being instantiated.
 */
package com.melvinia.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

/**
 * Package, intent, sharing and unit helpers.
 */
public final class AppUtils {

    private AppUtils() {
    }

    /**
     * A package counts as installed when getPackageInfo finds it; the NameNotFoundException thrown
     * otherwise becomes false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Offers the picture, the text and the link to the apps that share pictures. */
    public static void shareImage(Context context, Uri image, String text, String url) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/*");
        send.putExtra(Intent.EXTRA_STREAM, image);
        send.putExtra(Intent.EXTRA_TEXT, text);
        send.putExtra(Intent.EXTRA_SUBJECT, url);
        context.startActivity(Intent.createChooser(send, null));
    }

    public static boolean isIntentAvailable(Context context, Intent intent) {
        // True when at least one activity can handle the intent with default-category matching.
        return !context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    public static int pxToDip(Context context, float px) {
        // Adds 0.5 before truncating, to round to nearest: at density 2.0, 25 px gives 12.5 + 0.5
        // = 13 dip.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dip) {
        // Same rounding: 33 dip at density 1.5 gives 49.5 + 0.5 = 50 px.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The application's meta-data value for the key, or "" when it has none. */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            // Non-string values such as numbers or booleans come back as their String.valueOf
            // text.
            return data != null && data.get(key) != null ? String.valueOf(data.get(key)) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also passes when this app itself holds the permission, even
        // outside an incoming IPC call.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
