package com.melvinia.core;

/**
 * Stand-in for the JellyFish 3D engine's setting item: what scene a renderer loads.
 */
public class SettingItem {
    /** Scene type, such as "Zip" or "FileSystem". */
    public String type;
    /** Scene path. */
    public String path;
    /** Extra scene data. */
    public String extra;
}
