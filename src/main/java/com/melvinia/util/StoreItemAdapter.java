/*
 * Base for adapters backed by a list of StoreItems. It answers count, item and id from the list
 * and registers itself as the given view's click listener, leaving getView and onItemClick to
 * subclasses.
 */
package com.melvinia.util;

import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.melvinia.wallpaper.datadroid.StoreItem;

import java.util.List;

/**
 * An adapter over store items, whose taps it handles.
 */
abstract class StoreItemAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Held as passed, so later changes to the caller's list show up after notifyDataSetChanged.
     */
    private final List<StoreItem> items;

    StoreItemAdapter(AdapterView<?> view, List<StoreItem> items) {
        this.items = items;
        view.setOnItemClickListener(this);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public StoreItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so an item's id changes when items before it are added or
        // removed.
        return position;
    }
}
