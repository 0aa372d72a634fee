package com.melvinia.wallpaper.free;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

/**
 * The drawer's listener: the menu button shows as selected while the drawer is open.
 */
class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {

    private final E3dWallpaperBaseActivity activity;

    DrawerStateListener(E3dWallpaperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        activity.titleStrip.leftButton.setSelected(true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        activity.titleStrip.leftButton.setSelected(false);
    }
}
