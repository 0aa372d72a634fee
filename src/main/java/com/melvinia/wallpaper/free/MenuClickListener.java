package com.melvinia.wallpaper.free;

import android.view.View;

/**
 * The menu button and the drawer's close view: opens the drawer when closed, closes it when open.
 */
class MenuClickListener implements View.OnClickListener {

    private final E3dWallpaperBaseActivity activity;

    MenuClickListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.drawerLayout.isDrawerOpen(activity.drawerContainer)) {
            activity.drawerLayout.closeDrawer(activity.drawerContainer);
        } else {
            activity.drawerLayout.openDrawer(activity.drawerContainer);
        }
    }
}
