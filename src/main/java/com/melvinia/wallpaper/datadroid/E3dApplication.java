/*
 * Application that sets up two shared services when it starts: a DataRequestManager for background
 * requests and the global universal-image-loader configuration. executeRequest sends a request
 * with this application as listener and records it in pendingRequests. The listener callbacks here
 * are all empty, so this class never removes entries from that list. onCreate creates both the
 * manager and the list, so it must run before executeRequest.
 */
package com.melvinia.wallpaper.datadroid;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;

import java.io.File;
import java.util.ArrayList;

public class E3dApplication extends Application implements RequestManager.RequestListener {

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
        // These are the default options for any displayImage call that passes none of its own.
        // Images are cached in memory and on disk, subsampled by powers of two and decoded as
        // RGB_565, which takes 2 bytes per pixel instead of 4.
        DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The folder StorageUtils returns for this cache path backs the UnlimitedDiskCache set
        // below.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "com.example.wallpaper/cache");
        // Loader-wide settings: a LIFO queue so the most recently requested image loads first, and
        // only one cached size per image in memory. The LRU memory cache holds 1048576 bytes (1
        // MB), disk files are named by MD5, diskCacheSize 104857600 is 100 MB, and up to 300 files
        // are kept.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(104857600)
                .diskCacheFileCount(300)
                .memoryCache(new LruMemoryCache(1048576))
                .memoryCacheSize(1048576)
                .diskCache(new UnlimitedDiskCache(cacheDir))
                .imageDownloader(new BaseImageDownloader(context))
                .imageDecoder(new BaseImageDecoder(false))
                .defaultDisplayImageOptions(defaultOptions)
                .build();
        // This must run before any displayImage call, such as the one in the dashboard activity's
        // loadMoreAd.
        ImageLoader.getInstance().init(config);
    }

    /**
     * Sends the request with this application as listener and keeps it in pendingRequests;
     * onCreate must already have created both.
     */
    protected void executeRequest(Request r) {
        requestManager.execute(r, this);
        pendingRequests.add(r);
    }

    @Override
    public void onRequestConnectionError(Request request, int responseCode) {

    }

    @Override
    public void onRequestDataError(Request request) {

    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {

    }

    @Override
    public void onRequestFinished(Request request, Bundle resultData) {

    }

    @Override
    public void onCreate() {
        super.onCreate();

        pendingRequests = new ArrayList();
        requestManager = DataRequestManager.getInstance(this);
        initImageLoader(getApplicationContext());
    }


}
