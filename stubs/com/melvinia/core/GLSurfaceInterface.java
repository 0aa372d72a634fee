package com.melvinia.core;

/**
 * Stand-in for the JellyFish 3D engine's surface interface: the GL surface a renderer draws on.
 * A GLSurfaceView that implements it needs no other code.
 */
public interface GLSurfaceInterface {

    void queueEvent(Runnable r);

    void requestRender();
}
