/*
 * Shows the splash drawable full screen, then after SPLASH_TIME opens getMainActivity() and
 * finishes itself, so Back does not return to the splash. Before that, configOptions() lets the
 * subclass call the one-letter setters, which only record flags and values in fields.
 */
package com.xw.wallpaper.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.melvinia.util.ResourceUtil;

/**
 * Launcher screen: shows the splash picture, then opens getMainActivity() and finishes.
 * The option setters only keep what configOptions() gives them.
 */
public abstract class SplashActivity extends Activity {

    /** How long the splash stays, in milliseconds. */
    public static final int SPLASH_TIME = 2000;

    boolean optD, optE, optM, optN, optL, optO, optR, optS, optT;
    boolean optA, optC, optD2;
    int valueA, valueC, valueD2;

    protected abstract void configOptions();

    public abstract Class getMainActivity();

    public abstract Class getPreviewActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is called before the view is built, so every setter value is in place by the end of
        // onCreate.
        configOptions();
        ImageView splash = new ImageView(this);
        splash.setImageResource(ResourceUtil.getInstance(this).getDrawableId("melvinia_splash"));
        setContentView(splash);
        // Handler() binds to the looper of onCreate's thread, which is the UI thread, so the
        // runnable runs there after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, getMainActivity()));
                finish();
            }
        }, SPLASH_TIME);
    }

    protected void d(boolean b) { optD = b; }
    protected void e(boolean b) { optE = b; }
    protected void m(boolean b) { optM = b; }
    protected void n(boolean b) { optN = b; }
    protected void l(boolean b) { optL = b; }
    protected void o(boolean b) { optO = b; }
    protected void r(boolean b) { optR = b; }
    protected void s(boolean b) { optS = b; }
    protected void t(boolean b) { optT = b; }

    protected void a(boolean b, int value) {
        optA = b;
        valueA = value;
    }

    protected void c(boolean b, int value) {
        optC = b;
        valueC = value;
    }

    /**
     * This overloads d(boolean) by arity and writes separate fields, optD2 and valueD2, so the two
     * forms never overwrite each other.
     */
    protected void d(boolean b, int value) {
        optD2 = b;
        valueD2 = value;
    }
}
