/*
 * Two-column grid adapter over recommended StoreItems. The constructor sets the grid's columns,
 * spacing and padding, and each cell is a center-cropped ImageView of the item's preview. A tap
 * writes the item's fields into the default shared preferences, then starts the activity class
 * that getPreviewActivityClass returns.
 */
package com.melvinia.util;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.melvinia.wallpaper.datadroid.StoreItem;
import com.melvinia.wallpaper.free.E3dWallpaperBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * The grid of recommended wallpapers: each one's preview image; a tap stores its fields for the
 * preview screen and opens it.
 */
public class RecommendAdapter extends StoreItemAdapter {

    private final E3dWallpaperBaseActivity activity;
    /**
     * Cell size in pixels. Set it with setItemSize before the grid first asks for views, because a
     * cell gets its size only when it is created.
     */
    private int itemWidth;
    private int itemHeight;
    int mode;
    boolean recommendFlag;

    public RecommendAdapter(E3dWallpaperBaseActivity activity, GridView grid, List<StoreItem> items, int spacing, int padding) {
        super(grid, items);
        this.activity = activity;
        grid.setNumColumns(2);
        grid.setHorizontalSpacing(spacing);
        grid.setVerticalSpacing(spacing);
        grid.setPadding(padding, padding, padding, padding);
    }

    public void setItemSize(int width, int height) {
        itemWidth = width;
        itemHeight = height;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setRecommendFlag(boolean flag) {
        recommendFlag = flag;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = new ImageView(activity);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Sized only on creation; a recycled cell keeps its first size even if setItemSize
            // changes later.
            image.setLayoutParams(new AbsListView.LayoutParams(itemWidth, itemHeight));
        }
        ImageLoader.getInstance().displayImage(getItem(position).previewUrl, image);
        return image;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        StoreItem item = getItem(position);
        // The key names are shared with the code that reads these preferences, so renaming one
        // breaks that reader. commit returns only after the values are written, so they are stored
        // before startActivity runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString("packageName", item.packageName)
                .putString("wallpaperName", item.name)
                .putString("previewshareUrl", item.shareUrl)
                .putString("previewZipUrl", item.previewZipUrl)
                .putString("previewUrl", item.previewUrl)
                .putBoolean("isPreview", item.isPreview)
                .putString("wallpaperType", item.wallpaperType)
                .commit();
        // The target class comes from the hosting activity, not from this adapter.
        activity.startActivity(new Intent(activity, activity.getPreviewActivityClass()));
    }
}
