package com.bririlor.lwp.elflife;

/**
 * DEBUG is a compile-time constant, so code guarded by it compiles out.
 */
public final class Config {
    
    /**
     * release version should be set false. 
     * debug version should be set true.
     */
    public static final boolean DEBUG = false;
    
}
