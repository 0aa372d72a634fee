/*
 * A GLSurfaceView that requests an OpenGL ES 2.0 context from both constructors, whether it is
 * built in code or inflated from layout XML.
 */
package com.melvinia.wallpaper.free;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.melvinia.core.GLSurfaceInterface;

/**
 * The GL surface (OpenGL ES 2.0) a JellyFish renderer draws on.
 */
public class JellyFishGLSurfaceView20 extends GLSurfaceView implements GLSurfaceInterface {

    public JellyFishGLSurfaceView20(Context context) {
        super(context);
        // GLSurfaceView requires this to be called before setRenderer for the version to take
        // effect.
        setEGLContextClientVersion(2);
    }

    public JellyFishGLSurfaceView20(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEGLContextClientVersion(2);
    }
}
