package com.melvinia.wallpaper.datadroid.operation;

/**
 * Reads one page of a category's wallpapers (parameters "category", "page") under "wallpaperList".
 */
public class GetWallpaperListOperation extends StoreOperation {

    public GetWallpaperListOperation() {
        super("wallpapers", "wallpaperList");
    }
}
