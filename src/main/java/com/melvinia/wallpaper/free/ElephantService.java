/*
 * Shows a movable floating image overlay from a service and gives subclasses a way to send data
 * requests. onCreate first gets the DataRequestManager, then createFloatView calls the subclass's
 * prepareLayout and fills system-alert window params at the static saved position. It then
 * inflates and measures the image view, adds it to the WindowManager, keeps its AnimationDrawable,
 * attaches a FloatViewTouchListener and sends message 0 to FloatViewHandler. updatePosition and
 * snapToEdge move the window using rawX, rawY, touchOffsetX, touchOffsetY and screenRect, which no
 * method here assigns. onDestroy drops the pending message and removes the overlay.
 */
package com.melvinia.wallpaper.free;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.melvinia.util.ResourceUtil;
import com.melvinia.wallpaper.datadroid.DataRequestManager;
import com.foxykeep.datadroid.requestmanager.Request;

public abstract class ElephantService extends Service {
	private static final String TAG = "EtService";
    private static final boolean DEBUG = false;
    
    /**
     * 设置最大重试次数
     * @param retry 最大重试次数
     */
    protected void setMaxRetries(int retry) {
        this.maxRetries = retry;
    }
    
    private DataRequestManager requestManager;

    /**
     * 设置最大超时时间
     * @param timeout 超时
     */
    protected void setTimeout(int timeout) {
        this.timeout = timeout;
    }
    /**
     * 设置悬浮框大小
     * @param width 宽
     * @param height 高
     */
    protected void setViewSize(int width, int height) {
        // These values reach the layout params only when the overlay is created in onCreate, so
        // they must be set before then, for example from prepareLayout; later calls leave the
        // existing window unchanged.
        this.viewWidth = width;
        this.viewHeight = height;
    }

    /**
     * 发送访问请求
     * @param request 请求
     */
    protected void sendRequest(Request request) {
        // Usable only after onCreate has created requestManager; every response goes to the shared
        // responseListener.
        requestManager.execute(request, responseListener);
    }
    
    
    Context context;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    
    public ImageView floatView;
    
    protected abstract void prepareLayout();
    
    public AnimationDrawable animation;
    int maxRetries = 5;
    int timeout = 10 * 1000;
    
    /**
     * Static, so the last position outlives this service instance and a new overlay reopens where
     * the previous one was left.
     */
    private static int savedX = 0;
    private static int savedY = 0;
    
    private int viewWidth = WindowManager.LayoutParams.WRAP_CONTENT;
    private int viewHeight = WindowManager.LayoutParams.WRAP_CONTENT;
    
    float touchOffsetX;
    float touchOffsetY;
    float rawX;
    float rawY;
    
    float lastTouchX;
    float lastTouchY;
    Rect screenRect = new Rect();
    
    /**
     * 创建悬浮框
     */
    private void createFloatView()
    {
    	context = getApplicationContext();
    	layoutParams = new WindowManager.LayoutParams();
    	// Runs before the params below are filled, so any type, format, flags, gravity, position
    	// or size set on layoutParams here is overwritten.
    	prepareLayout();
    	
    	windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
    	
    	layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
    	layoutParams.format = PixelFormat.RGBA_8888;
    	layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    	layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
    	layoutParams.x = savedX;
    	layoutParams.y = savedY;		
    	floatView = (ImageView) LayoutInflater.from(getApplication()).inflate(
    			ResourceUtil.getInstance(context).getLayoutId("melvinia_floatview"), null);
    	
    	// Measuring with UNSPECIFIED gives the view's natural size; snapToEdge later uses the
    	// measured width to align the view against the right edge.
    	floatView.measure(View.MeasureSpec.makeMeasureSpec(0,  
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,  
               		View.MeasureSpec.UNSPECIFIED));  
    	int width = floatView.getMeasuredWidth();
    	int height = floatView.getMeasuredHeight();

    	Log.i(TAG, "FloatView Width:"+width);
    	Log.i(TAG, "FloatView Height:"+height);
    	
    	layoutParams.width = viewWidth;
    	layoutParams.height = viewHeight;
    	
    	windowManager.addView(floatView, layoutParams);
    	// The cast holds only if the layout's image drawable is an AnimationDrawable.
    	animation = (AnimationDrawable) floatView.getDrawable();
    	floatView.setOnTouchListener(new FloatViewTouchListener(this));
    	handler.sendEmptyMessage(0);
    }

    /**
     * 获取目标Activity
     * @return 目标Activity
     */
    abstract protected Class getTargetClass();

    /**
     * 打开目标Activity
     */
    final void openTargetActivity() {
        Class clazz = getTargetClass();
        if (clazz != null) {
            Intent i = new Intent();
            i.setClass(getBaseContext(),clazz);
            // Needed because the activity is started from a service context, which has no task of
            // its own.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(i);
        }
    }
    /**
     * 更新坐标
     */
    final void updatePosition() {
        // 减去之前点击的焦点
        layoutParams.x = (int) (rawX - touchOffsetX);
        layoutParams.y = (int) (rawY - touchOffsetY);
        
        // Example: rawX 300 with touchOffsetX 40 puts the view's left edge at 260, so the grabbed
        // point stays under the finger.
        savedX = layoutParams.x;
        savedY = layoutParams.y;
        windowManager.updateViewLayout(floatView, layoutParams);
    }
    
    /**
     * 贴靠到屏幕左右边缘
     */
    final void snapToEdge() {
    	// Picks the nearer side from the touch x and the screen width in screenRect; with right at
    	// 1080 the split is 540, so rawX 700 and a 120 px wide view give x = 960.
    	if (rawX < screenRect.right / 2) {                        
                layoutParams.x = 0;
        	} else {
                layoutParams.x = screenRect.right - floatView.getMeasuredWidth();
        	}
        // 减去之前点击的焦点
        layoutParams.y = (int) (rawY - touchOffsetY);
        
        savedX = layoutParams.x;
        savedY = layoutParams.y;
        
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    Handler handler = new FloatViewHandler(this);
    
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        requestManager = DataRequestManager.getInstance(this);
        createFloatView();
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Clears pending message 0, the one createFloatView sends, before the overlay window
            // is removed.
            handler.removeMessages(0);
        }
        if (floatView != null) {
            windowManager.removeView(floatView);
        }
    }
    
    ElephantRequestListener responseListener = new ElephantRequestListener(this);
    
}
