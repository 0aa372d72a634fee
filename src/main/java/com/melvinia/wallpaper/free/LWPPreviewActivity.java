/*
 * Shows a live-wallpaper preview and manages its zip and APK downloads. onCreate reads intent
 * extras and stored preview settings, builds file names, and creates two folders on external
 * storage. It then either enqueues the zip download, resumes observing an unfinished one, previews
 * an existing zip, or shows the APK install state through refreshInstallState. Download progress
 * reaches downloadHandler through DownloadHelper observers. startPreview creates the subclass
 * renderer once and shows the GL view. Touch input and render events are queued to the GL thread
 * as tasks. onDestroy queues renderer teardown and stops download monitoring.
 */
package com.melvinia.wallpaper.free;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.util.AppUtils;
import com.melvinia.util.DownloadChangeObserver;
import com.melvinia.util.DownloadHelper;
import com.melvinia.util.ResourceUtil;
import com.melvinia.util.SettingsHelper;
import com.melvinia.util.ShareDialogFragment;
import com.melvinia.util.StorageUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.xw.view.XWProgressBar;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class LWPPreviewActivity extends FragmentActivity {

	Context activityContext;
	private String packageName;
	private int index;
	private int verCode;
	private String verName;
	boolean isPreview = false;
	boolean downloading = false;
	boolean rendererStarted = false;
    public DownloadHelper downloader;

	private TextView titleView;
	private String shareUrl = "http://www.wallpaper-store.example";
	private String shareText = "http://www.wallpaper-store.example";
	private String shareExtra = "";
	private String wallpaperName;
	public static String wallpaperType;
	File unusedFile;
	Bitmap unusedBitmap;
	public static String previewPath;
	
	/**
	 * the share url response from server.
	 */
	String previewShareUrl = "";
	
	/**
	 * the download zip wallpaper url response from server.
	 */
	private String previewZipUrl = "";
	
	/**
	 * the preview pic url response from server.
	 */
	private String previewUrl;
	private String apkFileName = "";
	private String zipFileName = "";
	String apkName = "";
    private String zipName = "";
    public static String savedPath;

    private static final String DEFAULT_URL = "http://www.wallpaper-store.example";
	
	/**
     * 分享文件<br/>
     * 首先检测'com.tencent.mm'是否存在如果存在则使用ShareDialog弹框，<br/>
     * 如果不存在则检测'com.sina.weibo'是否存在，如果存在则使用ShareDialog弹框，<br/>
     * 两者都不存在，则使用AppUtils.share分享文件，如果不存在微信微博弹出对话框需要自己根据需求实现
     * 注：此处需要传入文件<br/>
     */
    public void shareFile(File shareFile){
    	if (shareFile != null && shareFile.exists()) {  
    		
    		// A non-empty "previewshareUrl" in the "serverinfo" preferences wins; otherwise the
    		// link is shareUrlBase followed by the previewed package name.
    		String shareUrlFromServer = getSharedPreferences("serverinfo", MODE_PRIVATE).getString("previewshareUrl", "");
    		if(shareUrlFromServer != null && !shareUrlFromServer.equals("")){
    			shareUrl = shareUrlFromServer;
    		} else{
    			shareUrl = shareUrlBase + previewPackageName;
    			}
    		// The share text joins the localized description, the wallpaper name, the localized
    		// live wallpaper label and the link, separated by spaces.
    		shareText = getString(ResourceUtil.getInstance(this).getStringId("share_description")) + wallpaperName + " " + getString(ResourceUtil.getInstance(this).getStringId("live_wallpaper")) + " " + shareUrl;
    		String path = shareFile.getAbsolutePath();
    		Uri uri = Uri.fromFile(shareFile);
    		// If either of the two checked apps is installed, the dialog fragment gets the file
    		// path; otherwise a generic image share gets a file Uri.
    		if (AppUtils.isAppInstalled(this, "com.tencent.mm") || AppUtils.isAppInstalled(this, "com.sina.weibo")) {
    			ShareDialogFragment dialog = ShareDialogFragment.newInstance(path, shareText, shareUrl, shareExtra);
    			dialog.show(getSupportFragmentManager(), "sharedialogfragment");
    		} else {
    			AppUtils.shareImage(this, uri, shareText, shareUrl);
    		} 
	    } else {
	        Log.e("send2share", "file does not exists");
	    }
    }
	
	
	private RelativeLayout titleBar;//顶部bar布局
	/**
	 * Writes the bitmap as a PNG named tmp.png in the external cache folder, or in the internal
	 * cache when the external one is missing, and returns that file; every call reuses the name,
	 * so the previous image is replaced.
	 */
	public File saveBitmap(Bitmap bit){

		StorageUtils.prepareExternalCache(this);		
		File externalDir = getExternalCacheDir();
		if (externalDir == null || !externalDir.exists() ) {
			StorageUtils.fallbackToInternalCache(this);
			externalDir = getCacheDir();
		}

		String path = externalDir.getAbsolutePath() + File.separator + "tmp.png";
		File bitmap = new File(path);

		try {
			// createNewFile returns false when tmp.png already exists; that case is only logged,
			// and the stream opened below truncates the old content.
			if ( !bitmap.createNewFile())  
				System.out.println("File already exists");  
		} catch (IOException e) {
			System.out.println(e);
		}  

		FileOutputStream  fOut = null;

		try {
			fOut = new FileOutputStream(bitmap);
		} catch (FileNotFoundException e) {
			Log.e("fOut", "FileNotFoundException");
			e.printStackTrace();
		}  
		// PNG is lossless, so the quality argument of 100 has no effect on the output.
		bit.compress(Bitmap.CompressFormat.PNG, 100, fOut);  
		try {  
			fOut.close();  
		} catch (IOException e) {  
			e.printStackTrace();  
		}  
		return bitmap;
	}

	/**
	 * Preview screen image, shown after success download zip wallpaper.
	 */
    protected JellyFishGLSurfaceView20 glView;
    protected JellyFishRenderer renderer;
    
	ImageView closeButton;
	ImageView shareButton;
	ImageView previewButton;
	
	private static final String TAG = "Preview";
	private static final boolean DEBUG=false;

	XWProgressBar progressBar;
    protected ImageLoader imageLoader = ImageLoader.getInstance();
    TextView tipView;
    String storageRoot = "";
    String appDataDir;
    private String storeDir;
    /**
     * package name of the previewed wallpaper.
     */
    String previewPackageName;
	protected DisplayImageOptions displayOptions;
	protected String shareUrlBase = "http://www.wallpaper-store.example/myshare/download.jsp?cid=4&&pid="; 
	
    protected void onInitExtra(){}
    protected abstract JellyFishRenderer createRenderer();
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ResourceUtil resourceUtil = ResourceUtil.getInstance(getApplicationContext());
		setContentView(resourceUtil.getLayoutId("melvinia_rc_preview"));
		
		titleBar = (RelativeLayout) findViewById(resourceUtil.getId("rl_title"));
		
		activityContext = this;
		packageName = getPackageName();
		Intent intent = getIntent();
		// Intent extras are keyed by this app's package name plus a suffix such as ".Index";
		// missing int extras give -1.
		index = intent.getIntExtra(packageName+".Index", -1);
		verCode = intent.getIntExtra(packageName+".verCode", -1); 
		verName = intent.getStringExtra(packageName+".verName");
		wallpaperType = TYPE_ZIP;
		storageRoot = Environment.getExternalStorageDirectory().toString();
		// These stored preview settings drive every choice below: which package and name, which
		// URLs to use and whether a zip preview is wanted.
		previewPackageName = SettingsHelper.getString(activityContext, "packageName", "");
		wallpaperName = SettingsHelper.getString(activityContext, "wallpaperName", "");
		previewShareUrl = SettingsHelper.getString(activityContext, "previewshareUrl", "");
		previewZipUrl = SettingsHelper.getString(activityContext, "previewZipUrl", "");
		previewUrl = SettingsHelper.getString(activityContext, "previewUrl", "");
		isPreview = SettingsHelper.getBoolean(activityContext, "isPreview", false);
		wallpaperType = SettingsHelper.getString(activityContext, "wallpaperType", TYPE_ZIP);
		
		
		Log.i(TAG, "PKG:"+previewPackageName+",verCode:"+verCode+",verName:"+verName);
		
		// Every image load shows the same default drawable while loading, for an empty URI and on
		// failure; RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading(ResourceUtil.getInstance( getApplicationContext() ).getDrawableId("melvinia_image_default"))
		.showImageForEmptyUri(ResourceUtil.getInstance( getApplicationContext() ).getDrawableId("melvinia_image_default"))
		.showImageOnFail(ResourceUtil.getInstance( getApplicationContext() ).getDrawableId("melvinia_image_default"))
		.cacheOnDisk(true)
		.cacheInMemory(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		// Subclass hook; it runs after the content view and image options are set but before any
		// of the view fields below are assigned.
		onInitExtra();
		
		glView = (JellyFishGLSurfaceView20) findViewById(resourceUtil.getId("wallpaper_preview"));

		closeButton = (ImageView)findViewById(resourceUtil.getId("imageClose"));
		shareButton = (ImageView)findViewById(resourceUtil.getId("imageShare"));
		previewButton = (ImageView)findViewById(resourceUtil.getId("imagePreView"));
		titleView = (TextView)findViewById(resourceUtil.getId("textTitle"));
		tipView = (TextView)findViewById(resourceUtil.getId("textTip"));
		progressBar = (XWProgressBar)findViewById(resourceUtil.getId("progressBarStrip"));
		
		titleView.setText(wallpaperName);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		
 		closeButton.setOnClickListener(installListener);
		
		
        File external = Environment.getExternalStorageDirectory();
        if (external == null) { 
            Toast.makeText(activityContext, 
                    String.format( "sdcard not ready", "SDCard Error"), 
                    Toast.LENGTH_SHORT).show();
        }
        else
        {
        	// appDataDir holds the downloaded APK and storeDir holds the preview zip, both under
        	// the external storage root.
        	appDataDir = external.getAbsolutePath()+"/com.wallpaperstore";
        	storeDir = external.getAbsolutePath()+"/3Dstore";
        	if(wallpaperName!=""){
        		apkFileName = wallpaperName+".apk";
        		zipFileName = wallpaperName+".zip";
        	}
        	else{
	        	if(previewPackageName!=""){
	        		apkFileName = previewPackageName+".apk";
	        		zipFileName = previewPackageName+".zip";
	        	}
	        	else{
	        		apkFileName = "download.apk";
	        		zipFileName = "download.zip";
	        	}
        	}
        	// The names actually used for download paths always come from previewPackageName, not
        	// from apkFileName/zipFileName. For example, "a.b" gives "a.b.zip" under 3Dstore.
        	apkName = previewPackageName+".apk";
        	zipName = previewPackageName+".zip";
        	
        	// Static and overwritten again by startPreview; for package "a.b" it becomes the
        	// storage root plus "/3Dstore/a.b.zip".
        	previewPath = storageRoot+"/3Dstore/" + zipName;
        	
            File dir = new File(appDataDir);
            // If either folder cannot be created, a toast is shown and the rest of setup is
            // skipped, leaving downloader null, which onDestroy checks for.
            if (!dir.exists() && !dir.mkdirs()) {
                Toast.makeText(activityContext, 
                        String.format( "sdcard not ready", "SDCard Error"), 
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                
                File storeFolder = new File(storeDir);
                if (!storeFolder.exists() && !storeFolder.mkdirs()) {
                    Toast.makeText(activityContext, 
                            String.format( "sdcard not ready", "SDCard Error"), 
                            Toast.LENGTH_SHORT).show();
                }
	            else
	            {
                    File file = new File(storeDir + "/" + zipName);

                    
                    downloader = new DownloadHelper(this);
        			// With this permission enqueueDownload can hide the system notification for
        			// the download.
        			canNotify = AppUtils.hasPermission(this, "android.permission.DOWNLOAD_WITHOUT_NOTIFICATION");
        			
        			// Download ids are persisted under per-package keys, for example "a.bZipDLID",
        			// so a later launch can find the same download.
        			zipDownloadIdKey = previewPackageName + "ZipDLID";
        			apkDownloadIdKey = previewPackageName + "ApkDLID";
                    
                    // The zip preview path is taken only when preview mode is on and a zip URL
                    // exists; otherwise only the APK install state can be shown.
                    if (isPreview && !TextUtils.isEmpty(previewZipUrl)) {

                    	downloading = true; 
                    			
                        if (!file.exists()) { // not downloaded yet, start download
                            
                            tipView.setText(resourceUtil.getStringId("ingeneratingpreview"));
                        	imageLoader.displayImage(previewUrl, previewButton, displayOptions, null);
                            
                            // The id is stored so that a relaunch before completion resumes
                            // observing instead of starting a second download.
                            long previewDownloadID = enqueueDownload(previewZipUrl,"3Dstore",zipName);
                            SettingsHelper.putLong(activityContext, zipDownloadIdKey, previewDownloadID);
                            progressBar.setVisibility(View.VISIBLE);

                            
                        } else {  // already download
                        	long previewDownloadId = SettingsHelper.getLong(activityContext, zipDownloadIdKey, -1L);

        					// A negative id means no download was recorded, so the existing zip is
        					// previewed directly.
        					if (previewDownloadId >= 0) {
        	                    
        						// Any status other than successful, such as pending, paused or
        						// failed, is treated as still running and observed again.
        						if (downloader.getStatus(this, previewDownloadId) == DownloadManager.STATUS_SUCCESSFUL) {
	                                
                                    startPreview(storageRoot + "/3Dstore/" + zipName);
                                    // show share & install
                                    if (!TextUtils.isEmpty(previewShareUrl)) {
                                    	tipView.setText(resourceUtil.getStringId("install"));
                                    	refreshInstallState(false, appDataDir, apkName,apkDownloadIdKey);
                                    }
                                    else{ // neither ,not show views
                                    	tipView.setVisibility(View.GONE);
                                	}
                                    
        						}else{ // still download
        							imageLoader.displayImage(previewUrl, previewButton, displayOptions, null);
        							tipView.setText(resourceUtil.getStringId("ingeneratingpreview"));
	                    			downloader.observe(previewDownloadId,
	    							               new DownloadChangeObserver(
	                    				                1L, 
	                    				                null,
	                    				                downloadHandler));
	                				downloader.registerListeners();
	                				downloader.startMonitoring();
	                    			progressBar.setVisibility(View.VISIBLE);
        						}
        					}else{
    		        			// no stored download id
        						startPreview(storageRoot + "/3Dstore/" + zipName);
                                // show share & install
                                if (!TextUtils.isEmpty(previewShareUrl)) {
                                	tipView.setText(resourceUtil.getStringId("install"));
                                	refreshInstallState(false, appDataDir, apkName,apkDownloadIdKey);
                                }
                                else{ // neither ,not show views
                                	tipView.setVisibility(View.GONE);
                            	}
        					}
                        }
                    }else{
	                    // isFirst set to true lets refreshInstallState start a preview from the
	                    // APK file when no download id is stored; without a share URL nothing is
	                    // changed here.
	                    if (!TextUtils.isEmpty(previewShareUrl)) {
	                        //preview apk
	                    	refreshInstallState(true, appDataDir, apkName,apkDownloadIdKey);
	                    }
                    }

	            }
                
            }
        }
	}

	public static final String TYPE_FILE_SYSTEM = "FileSystem";
	public static final String TYPE_ZIP = "Zip";
	
    private boolean canNotify = false;
	private String zipDownloadIdKey;
	String apkDownloadIdKey;
	/**
	 * Queues a DownloadManager request that saves url to dir/fileName under the external storage
	 * root, for example "3Dstore/a.b.zip", over Wi-Fi or mobile data. It starts the helper's
	 * listeners and monitoring and attaches an observer reporting to downloadHandler; callers
	 * persist the returned id.
	 */
	long enqueueDownload(String url,String dir,String fileName)
	{
		DownloadManager.Request req = new DownloadManager.Request(Uri.parse(url));
	    // setNotificationVisibility exists from API 11, and hiding the notification is allowed
	    // only with the no-notification download permission checked in onCreate.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB && canNotify) { // 只有>2.3的版本才能用上
	    	req.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
	   }

	   req.setVisibleInDownloadsUi(false);

	   req.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
	   req.setDestinationUri(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), dir + "/" + fileName)));
       downloader.registerListeners();
       downloader.startMonitoring();
       long downloadId = downloader.enqueue(req);
       downloader.observe(downloadId, new DownloadChangeObserver(1L, null, downloadHandler));
       return downloadId;
	}
	/**
	 * Sets the tip and progress views for the APK at path/apkFileName: a missing file offers a
	 * download, a recorded unfinished download is observed again, and otherwise the installed
	 * state or an install action is shown; isFirst also lets the no-id case start a preview from
	 * the APK path.
	 */
	final void refreshInstallState(boolean isFirst, String path, String apkFileName, String downloadIdKey)
    {
	    ResourceUtil resourceUtil = ResourceUtil.getInstance( getApplicationContext() );
        // check apk is already download
        File apkFile = new File(path + "/" + apkFileName);

        if (!apkFile.exists()) { // no file
            // offer download
        	downloading = false;
        	imageLoader.displayImage(previewUrl, previewButton, displayOptions, null);
        	progressBar.setProgressValue(0);
        	tipView.setText(resourceUtil.getStringId("install"));
        	// The tip becomes a download button whose click goes to downloadListener.
        	tipView.setOnClickListener(downloadListener);
        }else{
            // show install
            // check whether need apk download
            long downloadId = SettingsHelper.getLong(activityContext, downloadIdKey, -1L);

            if (downloadId >= 0) {
                
                if (downloader.getStatus(this, downloadId) == DownloadManager.STATUS_SUCCESSFUL) {// already download
                	// The installed check uses the previewed package name, not the APK file.
                	if( AppUtils.isAppInstalled(this, previewPackageName) ){
                    	tipView.setText(resourceUtil.getStringId("apk_installed"));
	                }else{
                    	tipView.setText(resourceUtil.getStringId("install"));
                    	tipView.setOnClickListener(installListener);
	                }
                }
                else{ // still download
                	downloading = false;
                	imageLoader.displayImage(previewUrl, previewButton, displayOptions, null);
                	tipView.setText(resourceUtil.getStringId("indownload"));
                	downloader.observe(downloadId,
                               new DownloadChangeObserver(
                                   1L, 
                                   null,
                                   downloadHandler));
                	downloader.registerListeners();
                	downloader.startMonitoring();
                	progressBar.setVisibility(View.VISIBLE);
                }
            }else{
            	if( isFirst==true ){
	                startPreview(path + "/" + apkFileName);
            	}
		       if( AppUtils.isAppInstalled(this, previewPackageName) ){
		       		tipView.setText(resourceUtil.getStringId("apk_installed"));
		       }else{
		       		tipView.setText(resourceUtil.getStringId("install"));
		       		tipView.setOnClickListener(installListener);
		       }
	            
            }
        }
    }
	
    /**
     * These listeners and the handler are created with the activity, before onCreate runs, and
     * each is shared by several views or downloads.
     */
    View.OnClickListener installListener = new PreviewClickListener(this);
    private View.OnClickListener downloadListener = new DownloadClickListener(this);
    private Handler downloadHandler = new DownloadProgressHandler(this);

    /**
     * Updates the static previewPath on every call but creates the renderer only once, because
     * setRenderer may be called only once per GLSurfaceView; rendererStarted guards that.
     */
    void startPreview(String previewPath) {
    	
    	LWPPreviewActivity.previewPath = previewPath;
    	if( rendererStarted==false ){
    		rendererStarted = true;
    		renderer = createRenderer();
            glView.setRenderer(renderer);
            glView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
            glView.setVisibility(View.VISIBLE);
    		
    		// Once the GL view is visible, the placeholder image and the progress bar are hidden.
    		previewButton.setVisibility(View.GONE);
    		
    		progressBar.setVisibility(View.GONE);
    	}
    	
			// Runs on every call, so the share button is wired even when the renderer was already
			// started.
			shareButton.setOnClickListener( installListener );

	}

    
	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// The title bar height is passed with every touch task.
		int titleHeight = titleBar.getHeight();
		// Masking splits the action word: for example 0x0105 gives action 5, ACTION_POINTER_DOWN,
		// and pointer index 1 from the upper bits.
		final int action = event.getAction() & MotionEvent.ACTION_MASK;
        final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK)
                >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	    final int pointerId = event.getPointerId(pointerIndex);
        switch (action) {
	        case MotionEvent.ACTION_DOWN:
	        case MotionEvent.ACTION_POINTER_DOWN:{
	            final float x = event.getX(pointerIndex);
	            final float y = event.getY(pointerIndex);
	            // Events are queued to the GL thread, where the renderer runs, and are dropped
	            // until startPreview has created a renderer.
	            if( renderer!=null ){
	            	glView.queueEvent(new TouchBeganTask(this, action, pointerId, x, y, titleHeight));
	            }
	            break;
	        }
	        
	        case MotionEvent.ACTION_MOVE:{
	            // A MOVE event carries all active pointers, so each pointer gets its own task with
	            // its own id and coordinates.
	            final int pointerCount = event.getPointerCount();
	            for (int i = 0; i < pointerCount; i++) {
	                final int pId = event.getPointerId(i);
		            final float x = event.getX(i);
		            final float y = event.getY(i);
		            if( renderer!=null ){
		            	glView.queueEvent(new TouchMovedTask(this, action, pId, x, y, titleHeight));
		            }
	            }
	            break;
	        }

	        // Every way a pointer leaves goes through one end task, and the action value is passed
	        // along unchanged.
	        case MotionEvent.ACTION_UP:
	        case MotionEvent.ACTION_CANCEL:
	        case MotionEvent.ACTION_POINTER_UP:
	    	case MotionEvent.ACTION_OUTSIDE:
			{
	            final float x = event.getX(pointerIndex);
	            final float y = event.getY(pointerIndex);
	            if( renderer!=null ){
	            	glView.queueEvent(new TouchEndTask(this, action, pointerId, x, y, titleHeight));
	            }
	            break;
	        }
        }    
		return super.onTouchEvent(event);
	}

	@Override
	public void onDestroy() {
	    // Subclass cleanup runs first; renderer teardown is queued to the GL thread rather than
	    // run here, and download listeners and monitoring stop only if setup created the helper.
	    onReleaseExtra();
        if (glView	!= null && renderer != null) {
            glView.queueEvent(new RendererDestroyTask(this));
        }
        if (downloader != null) {
            downloader.unregisterListeners();
            downloader.stopMonitoring();
        }
		super.onDestroy();
	}
    
	public void postRenderEvent(RendererEvent event)
	{
        // Renderer events are delivered on the GL thread; this needs glView from onCreate.
        glView.queueEvent(new RendererEventTask(this, event));
	}
	
	
    protected void onReleaseExtra(){}
    protected boolean loaded = false;

}
