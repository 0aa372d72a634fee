package com.melvinia.wallpaper.free;

/**
 * The dashboard's activity request codes, by ordinal.
 */
public enum RequestCode {
    REQUEST_SET_LIVE_WALLPAPER
}
