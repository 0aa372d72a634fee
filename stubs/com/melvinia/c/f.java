package com.melvinia.c;

/**
 * Stand-in for the JellyFish 3D engine's setting item: what scene a renderer loads.
 */
public class f {
    /** Scene type, such as "Zip" or "FileSystem". */
    public String a;
    /** Scene path. */
    public String b;
    /** Extra scene data. */
    public String c;
}
