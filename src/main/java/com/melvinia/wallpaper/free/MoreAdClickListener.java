/*
 * Opens the activity's more-ad URL with a view intent. An empty or null URL does nothing, so a
 * click before the URL is known is ignored.
 */
package com.melvinia.wallpaper.free;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

/**
 * The more-ad image: opens the more-ad URL.
 */
class MoreAdClickListener implements View.OnClickListener {

    private final E3dWallpaperBaseActivity activity;

    MoreAdClickListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!TextUtils.isEmpty(activity.moreAdUrl)) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.moreAdUrl)));
        }
    }
}
