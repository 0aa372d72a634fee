package com.melvinia.core;

import android.content.Context;
import android.opengl.GLSurfaceView;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the JellyFish 3D engine's renderer (a renderer is not rebuilt here): it keeps its
 * setting item, clears the surface in one colour, and records the touches and release it is given.
 */
public class JellyFishRenderer implements GLSurfaceView.Renderer {

    public SettingItem mSettingItem;
    protected final Context context;
    public final GLSurfaceInterface surface;
    /** Touches handed over, one "kind pointer x y titleHeight" line each. */
    public final List<String> touches = new ArrayList<String>();
    public boolean released;

    public JellyFishRenderer(Context context, GLSurfaceInterface surface) {
        this.context = context;
        this.surface = surface;
    }

    /** Hook to fill mSettingItem; called before the scene loads. */
    public void initSettingItem() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        initSettingItem();
        gl.glClearColor(0.1f, 0.3f, 0.2f, 1f);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        gl.glViewport(0, 0, width, height);
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    public void onTouch(String kind, int pointerId, float x, float y, int titleHeight) {
        touches.add(kind + " " + pointerId + " " + x + " " + y + " " + titleHeight);
    }

    public void release() {
        released = true;
    }
}
