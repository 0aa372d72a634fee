/*
 * Abstract dashboard activity for a live wallpaper app. onCreate builds a drawer, a title strip
 * with menu and share buttons and a view pager, then calls the subclass hooks for views and a
 * renderer. It then sends server-info and app-list requests, and for registered channels it adds a
 * drawer banner and an interstitial ad. Subclasses configure it through the protected setters from
 * configureShareDefaults or setupViews, which onCreate calls before it reads those values. Request
 * results come back to onRequestFinished, which fills the drawer menu, the recommend grid, the
 * more-ad image and the share URL. pendingRequests tracks the requests in flight and survives
 * recreation through the saved state.
 */
package com.melvinia.wallpaper.free;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.util.AppUtils;
import com.melvinia.util.ConfigUtils;
import com.melvinia.util.MenuAdapter;
import com.melvinia.util.RecommendAdapter;
import com.melvinia.util.ResourceUtil;
import com.melvinia.util.SettingsHelper;
import com.melvinia.util.ShareDialogFragment;
import com.melvinia.util.StorageUtils;
import com.melvinia.wallpaper.datadroid.DataRequestManager;
import com.melvinia.wallpaper.datadroid.RequestFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.foxykeep.datadroid.requestmanager.Request;
import com.foxykeep.datadroid.requestmanager.RequestManager;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.xw.view.XWPagerTitleStrip;
import com.xw.view.XWViewPager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The Activity to show the dashboard screen
 */
public abstract class E3dWallpaperBaseActivity extends FragmentActivity
        implements RequestManager.RequestListener {

    public static final String STORE_URL_KEY = "storeUrl";

    /**
     * Bundle key under which onSaveInstanceState stores pendingRequests and from which onCreate
     * reads it back.
     */
    private static final String SAVED_REQUEST_LIST_KEY = "savedStateRequestList";
    /**
     * Starting value of shareUrl, and through it of shareText, until shareFile or a share-info
     * result replaces it.
     */
    private static final String BASE_URL = "http://www.livewallpapers.example";

    /**
     * The log tag
     */
    public static final String LOG_TAG = "E3dWallpaperSettingActivity";

    /**
     * The log debug flag
     */
    public static final boolean DEBUG = false;

    /**
     * Name of the SharedPreferences file read by loadMoreAd, shareFile and the share-info handler;
     * the keys below index it, and this class never writes to it.
     */
    public static final String SERVER_INFO_PREFS = "serverinfo";
    public static final String TOP_AD_IMG_KEY = "topAdImg";
    public static final String TOP_AD_URL_KEY = "topAdUrl";
    public static final String BOTTOM_AD_IMG_KEY = "bottomAdImg";
    public static final String BOTTOM_AD_URL_KEY = "bottomAdUrl";
    public static final String MORE_AD_IMG_KEY = "moreAdImg";
    public static final String MORE_AD_URL_KEY = "moreAdUrl";
    public static final String SHARE_URL_KEY = "shareUrl";

    public SettingsHelper settingsHelper;
    Context appContext;
    /**
     * initComponentInfo sets this and wallpaperClassName; launchLiveWallpaperPicker calls that
     * hook just before it builds the ComponentName from them.
     */
    protected String wallpaperPackage;

    protected String wallpaperClassName;

    /**
     * Comes from createRenderer in onCreate and may be null, in which case no setting item is
     * loaded.
     */
    protected JellyFishRenderer renderer;

    /**
     * onDestroy queues the renderer destroy task only when this is non-null.
     */
    protected JellyFishGLSurfaceView20 glSurfaceView;

    MainPagerAdapter pagerAdapter;
    protected DisplayImageOptions imageOptions;

    XWViewPager viewPager;

    /**
     * loadMoreAd reads both values from preferences each time ad info arrives; a null or empty
     * image URL hides the more-ad view.
     */
    String moreAdImageUrl;
    String moreAdUrl;

    ////////////////////////////////////////////////////////////
    // Main UI Components
    ///////////////////////////////////////////////////////////

    DrawerLayout drawerLayout;
    RelativeLayout drawerContainer;
    ListView menuList;
    XWPagerTitleStrip titleStrip;
    GridView recommendGrid;
    /**
     * This class never assigns it, and while it is null loadMoreAd changes nothing on screen.
     */
    ImageView moreAdImageView;

    /**
     * setWallpaperInfo sets this; shareFile places it between the share description and the live
     * wallpaper label.
     */
    private String wallpaperName;

    /**
     * onCreate creates it only for a registered channel with bottomAdVisible set; the lifecycle
     * methods pause, resume and destroy it only when it is non-null.
     */
    AdView drawerBannerView;

    /**
     * Lowercased channel labels from addChannelTag; onCreate sets up ads only when the app's
     * channel is in this list, so a null list means no ads.
     */
    ArrayList channelTags = null;

    protected ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * The same listener serves the title strip's menu button and the drawer's close view.
     */
    final View.OnClickListener menuClickListener = new MenuClickListener(this);
    final View.OnClickListener shareClickListener = new ShareClickListener(this);
    View.OnClickListener leftClickListener = null;
    View.OnClickListener rightClickListener = null;
    View.OnClickListener moreClickListener = null;

    private MenuAdapter menuAdapter = null;

    /**
     * onCreate creates and loads it only when interstitialEnabled is set and the channel is
     * registered.
     */
    InterstitialAd interstitialAd;

    /**
     * onCreate obtains it before the startup requests; executeRequest cannot work before that.
     */
    private DataRequestManager requestManager;
    /**
     * executeRequest adds each request and the three error callbacks remove it; onCreate restores
     * the list from the saved state on recreation.
     */
    private ArrayList pendingRequests;
    private ArrayList itemList;

    /**
     * Load more ads
     */
    private void loadMoreAd() {
        // Called when an ad-info request finishes; the image and target URLs come from
        // SERVER_INFO_PREFS, not from the result bundle.
        SharedPreferences pref = getSharedPreferences(SERVER_INFO_PREFS, MODE_PRIVATE);
        moreAdImageUrl = pref.getString(MORE_AD_IMG_KEY, null);
        moreAdUrl = pref.getString(MORE_AD_URL_KEY, null);
        // A new load and a new click listener are attached on each call, replacing the ones set
        // before.
        if (!TextUtils.isEmpty(moreAdImageUrl) && moreAdImageView != null) {
            imageLoader.displayImage(moreAdImageUrl, moreAdImageView, imageOptions, new ImageLoadListener(this));
            moreAdImageView.setOnClickListener(new MoreAdClickListener(this));
            moreAdImageView.setVisibility(View.VISIBLE);
        } else if (moreAdImageView != null) {
            // With no image URL the view is hidden, so a later empty result removes an ad that was
            // shown earlier.
            moreAdImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the bitmap as PNG to tmp.png in the external cache directory, or in the internal
     * cache when the external one is missing, and returns that file. Every call uses the same file
     * name, so each result overwrites the previous one.
     */
    public File saveBitmapToCache(Bitmap bitmap) {
        StorageUtils.prepareExternalCache(this);
        File workdir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable, which is why the
        // internal cache is the fallback.
        if (workdir == null || !workdir.exists()) {
            StorageUtils.fallbackToInternalCache(E3dWallpaperBaseActivity.this);
            workdir = getCacheDir();
        }
        String filePath = workdir.getAbsolutePath() + File.separator + "tmp.png";
        File tmpIconFile = new File(filePath);
        try {
            // createNewFile returns false when tmp.png already exists; that is only logged,
            // because the stream opened below truncates and rewrites the file anyway.
            boolean created = tmpIconFile.createNewFile();
            if (!created) {
                System.out.println("File already exists");
            }
        } catch (IOException e) {
            System.out.println(e);
        }

        FileOutputStream fOut = null;

        try {
            fOut = new FileOutputStream(tmpIconFile);

        } catch (FileNotFoundException e) {
            Log.e("fOut", "FileNotFoundException");
            e.printStackTrace();
        }

        // Quality 100 has no effect here, because PNG is lossless and ignores the quality setting.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);

        try {
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return tmpIconFile;
    }

    protected void setLeftClickListener(View.OnClickListener listener) {
        leftClickListener = listener;
    }


    /**
     * Runs the event on the GL thread.
     */
    public void queueRendererEvent(RendererEvent event) {
        // glSurfaceView is set by the pager's wallpaper page, so that page must exist before this is
        // called. queueEvent runs the task on the GL thread.
        glSurfaceView.queueEvent(new RendererEventTask(this, event));
    }

    /**
     * Execute a request
     *
     * @param r The request
     */
    protected void executeRequest(Request r) {
        // The shared DataRequestManager reports back to this activity's callbacks, and the stored
        // request lets onSaveInstanceState keep it across recreation.
        requestManager.execute(r, this);
        pendingRequests.add(r);
    }

    @Override
    public void onRequestConnectionError(Request request, int responseCode) {
        // remove drops the first equal entry; a request that is not in the list leaves it
        // unchanged.
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    @Override
    public void onRequestCustomError(Request request, Bundle resultData) {
        if (pendingRequests.contains(request)) {
            pendingRequests.remove(request);
        }
    }

    /**
     * bottomAdSize is the size onCreate gives the drawer banner, so this must be called before
     * that point to affect it.
     */
    protected void setBannerSizes(AdSize top, AdSize bottom, AdSize more) {
        topAdSize = top;
        bottomAdSize = bottom;
        moreAdSize = more;
    }


    /**
     * Shares the file with a text built from the share description, the wallpaper name, the live
     * wallpaper label and a share URL; a null or missing file is only logged.
     */
    public void shareFile(File target) {

        if (target != null && target.exists()) {

            SharedPreferences pref = getSharedPreferences(SERVER_INFO_PREFS, MODE_PRIVATE);
            // A stored share URL takes precedence over defaultShareUrl, and the package name is
            // appended either way. For example, a default ending in pid= with package
            // com.example.demo gives a URL ending in pid=com.example.demo.
            String shareUrlTmp = pref.getString(SHARE_URL_KEY, "");
            if (shareUrlTmp == null || shareUrlTmp.equals("")) {
                shareUrl = defaultShareUrl;
            } else {
                shareUrl = shareUrlTmp;
            }
            // This overwrites the shareUrl field, which the share-info handler later uses as its
            // fallback value.
            shareUrl = shareUrl + getPackageName();
            shareText = getString(ResourceUtil.getInstance(this).getStringId("share_description"))
                    + wallpaperName + " " + getString(ResourceUtil.getInstance(this).getStringId("live_wallpaper")) + " " + shareUrl;

            String targetPath = target.getAbsolutePath();

            // Uri.fromFile gives a file URI for the plain share path, while the dialog path
            // receives the absolute path instead.
            Uri uri = Uri.fromFile(target);
            // WeChat and Weibo get the share dialog, otherwise a plain share is sent

            boolean use_wxapi = AppUtils.isAppInstalled(this, "com.tencent.mm");
            boolean use_wbapi = AppUtils.isAppInstalled(this, "com.sina.weibo");

            if (use_wxapi || use_wbapi) {

                ShareDialogFragment sFragment = ShareDialogFragment.newInstance(targetPath, shareText, shareUrl, shareTitleValue);
                sFragment.show(getSupportFragmentManager(), "sharedialogfragment");

            } else {
                AppUtils.shareImage(this, uri, shareText, shareUrl);
            }
        } else {
            Log.e("send2share", "file does not exists");
        }

    }


    private String shareTitleValue = "";
    private String shareUrl = BASE_URL;
    /**
     * Field initializers run in textual order, so this copies shareUrl's starting value, BASE_URL.
     */
    private String shareText = shareUrl;

    /**
     * Reused on each width measurement in onCreate and in the recommend-list handler.
     */
    private DisplayMetrics displayMetrics = new DisplayMetrics();

    File cacheFile;

    int currentPage = 0;

    Bitmap shareBitmap;

    RecommendAdapter recommendAdapter = null;

    /**
     * shareFile uses this when no share URL is stored; setShareUrlConfig replaces it, and the
     * package name is appended when sharing.
     */
    protected String defaultShareUrl = "http://www.livewallpapers.example/myshare/download.jsp?cid=4&&pid=";

    boolean useCustomShareUrl = false;

    //////////////////////////////////////////////////////////////////
    // Ads related configuration
    //////////////////////////////////////////////////////////////////


    AdView topAdView;

    AdView bottomAdView;

    boolean topAdEnabled = false;

    boolean bottomAdEnabled = false;

    /**
     * onCreate reads this right after configureShareDefaults, so only a change made in that hook
     * takes effect; setupViews runs too late.
     */
    private boolean shareEnabled = true;

    boolean moreAdEnabled = true;

    /**
     * Applied to each new RecommendAdapter when a recommend list arrives.
     */
    private boolean recommendFlag = false;

    /// whether the view is visible
    boolean topAdVisible = false;

    boolean moreAdVisible = false;

    /**
     * Decides whether onCreate builds the drawer banner; it is read after setupViews, so either
     * hook can set it.
     */
    private boolean bottomAdVisible = false;

    String topAdUnitId = null;

    /**
     * A null or empty id falls back to the list_banner_admob_unit_id string resource.
     */
    private String bottomAdUnitId = null;

    String moreAdUnitId = null;

    /// the admob banner sizes
    AdSize topAdSize = AdSize.BANNER;

    private AdSize bottomAdSize = AdSize.BANNER;

    AdSize moreAdSize = AdSize.BANNER;

    /**
     * Together with a registered channel, this makes onCreate load an interstitial; an empty
     * interstitialUnitId falls back to the interstitial_admob_unit_id resource.
     */
    private boolean interstitialEnabled = false;

    private String interstitialUnitId = null;


    protected void setShareUrlConfig(String url, boolean disableRegionShareUrl) {
        defaultShareUrl = url;
        useCustomShareUrl = disableRegionShareUrl;

    }

    protected void setInterstitialConfig(boolean enable, String adUnitId) {
        interstitialEnabled = enable;
        interstitialUnitId = adUnitId;
    }

    /**
     * Stores the title for the share dialog and the name used in the share text.
     */
    protected void setWallpaperInfo(boolean show, String title, String wallpaperName) {
        shareTitleValue = title;
        this.wallpaperName = wallpaperName;
    }

    protected void setRightClickListener(View.OnClickListener l) {
        rightClickListener = l;
    }

    protected void setMoreClickListener(View.OnClickListener l) {
        moreClickListener = l;
    }

    /**
     * Labels are lowercased because onCreate lowercases the channel too, so the match ignores
     * case; a null label throws NullPointerException.
     */
    protected void addChannelTag(String label) {
        if (channelTags == null) {
            channelTags = new ArrayList();
        }

        channelTags.add(label.toLowerCase());
    }

    protected void setTopAdEnabled(boolean enable) {
        topAdEnabled = enable;
    }

    protected void setBottomAdEnabled(boolean enable) {
        bottomAdEnabled = enable;
    }

    protected void setShareEnabled(boolean enable) {
        shareEnabled = enable;
    }

    protected void setMoreAdEnabled(boolean enable) {
        moreAdEnabled = enable;
    }

    protected void setRecommendFlag(boolean flag) {
        recommendFlag = flag;
    }

    /**
     * adSize goes through parseAdSize, so it must be non-null.
     */
    protected void setTopAdConfig(boolean show, String adSize, String adUnitId) {
        topAdVisible = show;
        topAdSize = parseAdSize(adSize);
        topAdUnitId = adUnitId;
    }

    protected void setBottomAdConfig(boolean show, String adSize, String adUnitId) {
        bottomAdVisible = show;
        bottomAdSize = parseAdSize(adSize);
        bottomAdUnitId = adUnitId;
    }

    protected void setMoreAdConfig(boolean show, String adSize, String adUnitId) {
        moreAdVisible = show;
        moreAdSize = parseAdSize(adSize);
        moreAdUnitId = adUnitId;
    }

    /**
     * Maps a name to an AdSize regardless of case, so "smart_banner" gives SMART_BANNER. Any other
     * name yields BANNER, and a null name throws NullPointerException at the first
     * equalsIgnoreCase.
     */
    protected AdSize parseAdSize(String configViewadsize) {
        AdSize tmpSize = AdSize.BANNER;
        if (configViewadsize.equalsIgnoreCase("BANNER")) {
            tmpSize = AdSize.BANNER;
        } else if (configViewadsize.equalsIgnoreCase("SMART_BANNER")) {
            tmpSize = AdSize.SMART_BANNER;
        } else if (configViewadsize.equalsIgnoreCase("FULL_BANNER")) {
            tmpSize = AdSize.FULL_BANNER;
        } else if (configViewadsize.equalsIgnoreCase("LARGE_BANNER")) {
            tmpSize = AdSize.LARGE_BANNER;
        }
        return tmpSize;
    }

    /**
     * Called once in onCreate after setupViews; a null result is allowed.
     */
    protected abstract JellyFishRenderer createRenderer();

    /**
     * Called after the pager adapter is set and before renderer, request and ad setup, so ad and
     * channel setters used here still take effect.
     */
    protected abstract void setupViews();

    /**
     * First step of onDestroy, before the GL destroy task is queued and the settings helper is
     * released.
     */
    protected abstract void releaseResources();

    /**
     * Must set wallpaperPackage and wallpaperClassName; launchLiveWallpaperPicker calls it only on
     * Jelly Bean and above.
     */
    protected abstract void initComponentInfo();

    /**
     * Called right after the layout is set, before shareEnabled is read.
     */
    protected abstract void configureShareDefaults();

    public abstract Class getPreviewActivityClass();
    protected abstract Class getSettingsActivityClass();
    /**
     * 启动动态壁纸主界面。
     */
    protected void launchLiveWallpaperPicker() {
        // Tries three intents, from most to least specific: the change-live-wallpaper action
        // naming this app's service, the same action without a component, then the generic
        // chooser. Below Jelly Bean only the chooser is used. Each fallback is taken only if no
        // activity resolves the previous intent.
        Intent pickWallpaperIntent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            pickWallpaperIntent.setAction(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
            initComponentInfo();
            pickWallpaperIntent.putExtra(android.app.WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                    new ComponentName(wallpaperPackage, wallpaperClassName));
            if (!AppUtils.isIntentAvailable(this, pickWallpaperIntent)) {
                Log.i(LOG_TAG, "intent is not available 000000");
                pickWallpaperIntent = new Intent();
                pickWallpaperIntent.setAction(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                if (!AppUtils.isIntentAvailable(this, pickWallpaperIntent)) {
                    Log.i(LOG_TAG, "intent is not available 111111");
                    pickWallpaperIntent = new Intent();
                    pickWallpaperIntent.setAction(android.app.WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
                }
            }
        } else {
            pickWallpaperIntent.setAction(android.app.WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
        }
        if (AppUtils.isIntentAvailable(this, pickWallpaperIntent)) {
            // The request code is the ordinal of REQUEST_SET_LIVE_WALLPAPER; if nothing resolves,
            // an error is logged and nothing starts.
            startActivityForResult(pickWallpaperIntent, RequestCode.REQUEST_SET_LIVE_WALLPAPER.ordinal());
        } else {
            Log.e(LOG_TAG, "intent is not available !!!!!!!!!!!!!!!!");
        }
        // finish runs whether or not a picker started, so the dashboard always closes.
        finish();
    }

    /**
     * The onCreate callback method
     *
     * @param savedInstanceState The saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ResourceUtil resUtil = ResourceUtil.getInstance(getApplicationContext());
        setContentView(resUtil.getLayoutId("melvinia_new"));
        appContext = this;

        configureShareDefaults();

        File extFilesDir = Environment.getExternalStorageDirectory();

        if (extFilesDir != null) {
            String fileName = extFilesDir.getAbsolutePath() + "/com.example.wallpaper";
            File targetDir = new File(fileName);
            if (!targetDir.exists()) {
                targetDir.mkdirs();
            }
        }
        // SettingsHelper is initialized and registered here, and unregistered and released in
        // onDestroy.
        settingsHelper = new SettingsHelper(this);
        settingsHelper.init();
        settingsHelper.register();

        drawerLayout = (DrawerLayout) findViewById(resUtil.getId("drawer_layout"));
        drawerContainer = (RelativeLayout) findViewById(resUtil.getId("start_drawer"));
        menuList = (ListView) drawerContainer.findViewById(ResourceUtil.getInstance(appContext).getId("menu_list"));

        // Sets the drawer width: a 360 dp wide screen gets a 310 dp drawer. Screens narrower than
        // 300 dp get a fixed 200 dp, so a 280 dp screen gets 200 dp.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        int deviceDpWidth = AppUtils.pxToDip(appContext, deviceWidth);

        DrawerLayout.LayoutParams layoutParams = (DrawerLayout.LayoutParams) drawerContainer.getLayoutParams();
        if (layoutParams != null) {
            if (deviceDpWidth >= 300) {
                layoutParams.width = AppUtils.dipToPx(appContext, deviceDpWidth - 50);
            } else {
                layoutParams.width = AppUtils.dipToPx(appContext, 200f);
            }

            drawerContainer.setLayoutParams(layoutParams);

        }

        titleStrip = (XWPagerTitleStrip) findViewById(resUtil.getId("pager_title_strip"));

        titleStrip.titleBar.setGravity(Gravity.CENTER_VERTICAL);


        titleStrip.leftButton.setImageResource(resUtil.getDrawableId("melvinia_ic_menu"));
        titleStrip.leftButton.setOnClickListener(menuClickListener);

        // When sharing is off, the right button keeps its layout defaults and gets no click
        // listener.
        if (shareEnabled) {
            titleStrip.rightButton.setImageResource(resUtil.getDrawableId("melvinia_ic_sharebz"));
            titleStrip.rightButton.setOnClickListener(shareClickListener);
        }

        View menuCloseView = drawerContainer.findViewById(resUtil.getId("menu_close"));
        menuCloseView.setOnClickListener(menuClickListener);

        // DrawerStateListener receives the drawer's open and close events on behalf of this
        // activity.
        drawerLayout.setDrawerListener(new DrawerStateListener(this));


        pagerAdapter = new MainPagerAdapter(this, appContext, getSupportFragmentManager());
        titleStrip.titleBar.setTextSize(0, TypedValue.COMPLEX_UNIT_SP, 20f);
        titleStrip.titleBar.setTextColor(1, Color.GRAY);

        viewPager = (XWViewPager) findViewById(resUtil.getId("pager"));
        viewPager.setAdapter(pagerAdapter);

        // The subclass builds its views once the pager adapter is attached.
        setupViews();

        // If there is a renderer, it starts with setting values that ConfigUtils loads under the
        // default settings name.
        this.renderer = createRenderer();
        if (this.renderer != null)
            this.renderer.mSettingItem = ConfigUtils.loadSettingItem(this, ConfigUtils.DEFAULT_SETTINGS);

        /////////////////////////////////////////////////////////////////////
        // Restore session and initialize requestManager
        /////////////////////////////////////////////////////////////////////

        if (savedInstanceState != null) {
            // onSaveInstanceState always writes this key, so a restored bundle supplies the
            // requests that were still in flight.
            pendingRequests = savedInstanceState
                    .getParcelableArrayList(SAVED_REQUEST_LIST_KEY);
        } else {
            pendingRequests = new ArrayList();
        }

        // loadMoreAd reads these options when the ad info arrives, so they must be built before any
        // request is sent.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(ResourceUtil.getInstance(this).getDrawableId("melvinia_ad_loading"))
                .showImageForEmptyUri(ResourceUtil.getInstance(this).getDrawableId("melvinia_ad_loading"))
                .showImageOnFail(ResourceUtil.getInstance(this).getDrawableId("melvinia_ad_loading"))
                .cacheOnDisk(true).cacheInMemory(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The manager must exist before the executeRequest calls below.
        requestManager = DataRequestManager.getInstance(this);

        /**
         * Trigger the startup requests
         */
        executeRequest(RequestFactory.createServerInfoRequest());
        // Both startup requests report back to onRequestFinished; the app-list result fills the
        // drawer menu.
        executeRequest(RequestFactory.createAppListRequest());

        // Lowercased so it matches the lowercased labels from addChannelTag.
        String channel = AppUtils.getMetaData(appContext, "UMENG_CHANNEL").toLowerCase();

        // Ads are set up only for channels registered with addChannelTag; for example, after
        // addChannelTag("Store"), a channel value of "STORE" matches.
        if (channelTags != null && channelTags.contains(channel)) {

            if (bottomAdVisible) {
                drawerBannerView = new AdView(appContext);
                drawerBannerView.setId(1);

                if (!TextUtils.isEmpty(bottomAdUnitId)) {
                    drawerBannerView.setAdUnitId(bottomAdUnitId);
                } else {
                    // With no configured unit id, the id comes from the list_banner_admob_unit_id
                    // string resource.
                    drawerBannerView.setAdUnitId(getResources().getString(resUtil.getStringId("list_banner_admob_unit_id")));
                }

                drawerBannerView.setAdSize(bottomAdSize);

                drawerBannerView.setAdListener(new BannerAdListener(this, appContext, "drawerBanner"));

                RelativeLayout.LayoutParams bannerLp = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // The banner is pinned to the drawer's bottom, centered, with 8 dp side margins.
                bannerLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                bannerLp.addRule(RelativeLayout.CENTER_HORIZONTAL);

                bannerLp.setMargins(AppUtils.dipToPx(appContext, 8f), 0, AppUtils.dipToPx(appContext, 8f), 0);
                drawerContainer.addView(drawerBannerView, bannerLp);

                drawerBannerView.loadAd(new AdRequest.Builder().build());
            }

            if (interstitialEnabled) {
                interstitialAd = new InterstitialAd(this);
                if (!TextUtils.isEmpty(interstitialUnitId)) {
                    interstitialAd.setAdUnitId(interstitialUnitId);
                } else {
                    interstitialAd.setAdUnitId(getResources().getString(resUtil.getStringId("interstitial_admob_unit_id")));
                }
                interstitialAd.loadAd(new AdRequest.Builder().build());
                interstitialAd.setAdListener(new InterstitialAdListener(this, this, "interstitial"));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Teardown order: subclass cleanup, then the renderer destroy task queued to the GL
        // thread, then the settings helper, then the banner after super.onDestroy.
        releaseResources();

        if (glSurfaceView != null)
            glSurfaceView.queueEvent(new RendererDestroyTask(this));

        settingsHelper.unregister();
        settingsHelper.release();
        super.onDestroy();
        if (drawerBannerView != null) {
            drawerBannerView.destroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (drawerBannerView != null) {
            // The banner is paused and resumed together with the activity.
            drawerBannerView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (drawerBannerView != null) {
            drawerBannerView.resume();
        }
    }

    @Override
    public void onRequestDataError(Request r) {
        // Removes the request from the pending list, the same way the other two error callbacks
        // do.
        if (pendingRequests.contains(r)) {
            pendingRequests.remove(r);
        }
    }

    @Override
    public void onRequestFinished(Request r, Bundle resultData) {
        // r.getRequestType() selects the handling. The app list, share info, ad info and recommend
        // list are handled, and all others are ignored.
        switch (r.getRequestType()) {
            case RequestFactory.TYPE_APP_LIST:

                // itemList is shared with the recommend list, so the most recent result replaces
                // the earlier list.
                itemList = resultData.getParcelableArrayList("appList");

                // A result with no appList entry leaves the current menu adapter in place.
                if (itemList != null) {
                    // Looks up menu_list by id inside drawerContainer again, the same lookup
                    // onCreate used for menuList.
                    ListView topAppsListView = (ListView) drawerContainer.findViewById(ResourceUtil.getInstance(appContext).getId("menu_list"));
                    menuAdapter = new MenuAdapter(this, settingsHelper, topAppsListView, itemList);
                    topAppsListView.setAdapter(menuAdapter);
                }
                break;
            case RequestFactory.TYPE_AD_INFO:
                loadMoreAd();
                break;
            case RequestFactory.TYPE_SHARE_INFO:
                SharedPreferences pref = getSharedPreferences(SERVER_INFO_PREFS, MODE_PRIVATE);
                // The current shareUrl stays if no value is stored.
                shareUrl = pref.getString(SHARE_URL_KEY, shareUrl);
                break;
            case RequestFactory.TYPE_RECOMMEND_LIST:
                itemList = resultData.getParcelableArrayList("recommendList");

                if (itemList != null) {
                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int deviceWidth = displayMetrics.widthPixels;
                    // Cell size trace: on a 360 dp wide screen, (360 - 45) / 2 = 157.5, which
                    // truncates to 157 dp. If dipToPx multiplies by a density of 2.0, that is 314
                    // px, minus 3 gives a width of 311 px, and the height is (int) (311 * 1.5) =
                    // 466 px.
                    int cellDpWidth = (int) ((float) (AppUtils.pxToDip(appContext, deviceWidth) - 45) / 2);
                    int cellPxWidth = AppUtils.dipToPx(appContext, cellDpWidth) - 3;

                    int cellSpacing = AppUtils.dipToPx(appContext, 10f);
                    int cellHeightPadding = AppUtils.dipToPx(appContext, 10f);
                    recommendAdapter = new RecommendAdapter(this, recommendGrid, itemList, cellSpacing, cellHeightPadding);
                    recommendAdapter.setItemSize(cellPxWidth, (int) (cellPxWidth * 1.5));
                    recommendAdapter.setMode(0);
                    if (recommendFlag)
                        recommendAdapter.setRecommendFlag(true);
                    // recommendGrid is set by the pager's recommend page, which sends the
                    // recommend-list request.
                    recommendGrid.setAdapter(recommendAdapter);

                }
                break;
            default:
                break;
        }
    }

    /**
     * On save instance state callback method
     *
     * @param outState The saved bundle
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the in-flight requests so that onCreate can restore them when the activity is
        // recreated.
        outState.putParcelableArrayList(SAVED_REQUEST_LIST_KEY, pendingRequests);
    }
}
