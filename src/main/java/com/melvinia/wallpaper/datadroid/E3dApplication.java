package com.melvinia.wallpaper.datadroid;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.a.a.a.a.a.d;
import com.a.a.b.f;
import com.a.a.c.b.e;
import com.a.a.c.d_2;
import com.a.a.c.f_2;
import com.a.a.c.g;
import com.a.a.c.h;
import com.a.a.c.j;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.c;

import java.io.File;
import java.util.ArrayList;

/**
 * Application-wide setup. It creates the request manager and the pending list, then configures the
 * image loader once per process. All request callbacks here are empty.
 */
public class E3dApplication extends Application implements c {

    /**
     * Log or request TAG
     */
    protected static final String TAG = E3dApplication.class.getSimpleName();

    /**
     * The requestManager
     */
    protected DataRequestManager requestManager;
    /**
     * The list of pending requests
     */
    protected ArrayList pendingRequests;

    /**
     * 初始化universal-image-loader这个图片加载类库
     *
     * @param context The App context
     */
    public static void initImageLoader(Context context) {
        // Both builder chains go through the image loader's builders in this order, with results
        // fed into the next step. 104857600 is 100 × 1024 × 1024, and 1048576 is 1024 × 1024.
        d_2 defaultOptions = new f_2()
                .b(true)
                .c(true)
                .a(com.a.a.c.b.c.IN_SAMPLE_POWER_OF_2)
                .a(Bitmap.Config.RGB_565)
                .d();

        File cacheDir = f.a(context, "com.example.wallpaper/cache");
        h config = new j(context)
                .b(3)
                .a()
                .a(e.LIFO)
                .a(new com.a.a.a.a.b.b())
                .e(104857600)
                .f(300)
                .a(new com.a.a.a.b.a.f(1048576))
                .c(1048576)
                .a(new d(cacheDir))
                .a(new com.a.a.c.f.c(context))
                .a(new com.a.a.c.a.a(false))
                .a(defaultOptions)
                .c();
        // This must run before any image load, which is why onCreate calls it before any activity
        // starts.
        g.a().a(config);
    }

    /**
     * The request goes through the shared manager with this application as listener, and is then
     * recorded in pendingRequests.
     */
    protected void executeRequest(Request r) {
        requestManager.a(r, this);
        pendingRequests.add(r);
    }

    @Override
    public void a(Request request, int responseCode) {

    }

    @Override
    public void b(Request request) {

    }

    @Override
    public void a(Request request, Bundle resultData) {

    }

    @Override
    public void b(Request request, Bundle resultData) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Both fields are set here, not at declaration, so executeRequest must not be called
        // before onCreate.
        pendingRequests = new ArrayList();
        requestManager = DataRequestManager.getInstance((Context) this);
        // The application context is passed so the loader setup does not hold on to a short-lived
        // context.
        initImageLoader(getApplicationContext());
    }


}
