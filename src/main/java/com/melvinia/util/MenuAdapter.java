/*
 * Drawer list adapter over StoreItems. Each row shows the item's icon, loaded through Universal
 * Image Loader, beside its name. A tap starts an ACTION_VIEW intent for the item's shareUrl. The
 * base class installs this adapter as the list's click listener.
 */
package com.melvinia.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melvinia.wallpaper.datadroid.StoreItem;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The drawer's app list: each app's icon and name; a tap opens the app's page.
 */
public class MenuAdapter extends StoreItemAdapter {

    private final Activity activity;

    public MenuAdapter(Activity activity, SettingsHelper settingsHelper, ListView listView, List<StoreItem> items) {
        super(listView, items);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as built below: child 0 is the icon and child 1 the name, and
        // the casts further down depend on that order.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            // The icon is a 48 dip square, converted to pixels for the current density.
            row.addView(new ImageView(activity), AppUtils.dipToPx(activity, 48), AppUtils.dipToPx(activity, 48));
            row.addView(new TextView(activity));
        }
        StoreItem item = getItem(position);
        // displayImage loads the picture in the background into the given view, so a recycled row
        // gets the new item's icon once it loads.
        ImageLoader.getInstance().displayImage(item.iconUrl, (ImageView) row.getChildAt(0));
        ((TextView) row.getChildAt(1)).setText(item.name);
        return row;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getItem(position).shareUrl)));
    }
}
