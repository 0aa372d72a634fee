package com.xw.render;

import android.content.Context;
import android.os.Handler;

import com.melvinia.core.GLSurfaceInterface;
import com.melvinia.core.JellyFishRenderer;

/**
 * Stand-in for the JellyFish 3D engine's preview renderer.
 */
public class XWRenderer extends JellyFishRenderer {

    public final Handler handler;
    public final boolean isSlideEnabled;
    public final String host;

    public XWRenderer(Context context, Handler handler, boolean isSlideEnabled, String host, GLSurfaceInterface surface) {
        super(context, surface);
        this.handler = handler;
        this.isSlideEnabled = isSlideEnabled;
        this.host = host;
    }
}
