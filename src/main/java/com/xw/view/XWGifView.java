/*
 * Plays an android.graphics.Movie inside a View. The constructor decodes the raw resource named by
 * android:src, and onMeasure sizes the view to the movie. While not paused, onDraw works out the
 * frame from elapsed uptime modulo the movie duration and draws it. In loop mode it then asks for
 * the next draw, which postRedraw drops while the view or window is hidden. GifHandler can also
 * drive redraws every delay ms once resume() is called, until pause() clears its messages.
 */
package com.xw.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class XWGifView extends View {

	private static final String TAG = "XWGifView";
	private static final boolean DEBUG = false;
	private static final int DEFAULT_DURATION = 1000;

	private int width;
	private int height;
	private Movie movie;

	public static final int MODE_LOOP = 0;
	public static final int MODE_ONCE = 1;
	private int playMode = MODE_LOOP;

	/**
	 * Position in ms inside the movie, from 0 to duration minus 1, handed to Movie.setTime.
	 */
	private int currentTime = 0;

	private static final int[] ATTRS = { android.R.attr.src };

	private int resourceId;
	private boolean visible = true;

	volatile boolean paused = false;

	/** 动画暂停td时间 */
	int delay = 50;

	/**
	 * The no-argument Handler binds to the looper of the thread that builds the view, normally the
	 * UI thread.
	 */
	Handler handler = new GifHandler(this);

	/**
	 * Uptime at which movie time 0 began; 0 means playback has not started, and the first
	 * updateCurrentTime sets it.
	 */
	private long startTime = 0;

	public XWGifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
		resourceId = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		if(resourceId != 0) {
			InputStream stream = getResources().openRawResource(resourceId);
			movie = Movie.decodeStream(stream);
			try { stream.close(); } catch (IOException e) { }
		} else {
			movie = null;
		}
	}

	private void drawFrame(Canvas canvas) {
		movie.setTime(currentTime);
		movie.draw(canvas, 0, 0);
	}

	@SuppressLint("NewApi")
	final void postRedraw() {
        if (visible) {
	        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
	            // >= android 4.1.x,有专门的方法支持
	            postInvalidateOnAnimation();
	        } else {
	            invalidate();
	        }
        }
    }

	/**
	 * Example: startTime 10000, uptime 12500, duration 1000 gives currentTime 500. A duration of 0
	 * is replaced by 1000 so the modulo never divides by zero.
	 */
	private void updateCurrentTime() {
		long uptimeMillis = SystemClock.uptimeMillis();
		if (startTime == 0) {
			startTime = uptimeMillis;
		}
		int duration = movie.duration();
		if (duration == 0) {
			duration = DEFAULT_DURATION;
		}
		currentTime = (int) ((uptimeMillis - startTime) % duration);
	}

	private static class GifHandler extends Handler{
		
		private XWGifView gif;
		GifHandler(XWGifView gif){
			this.gif = gif;
		}
		
		/**
		 * Each handled message redraws and queues one more what-0 message after delay ms, so the
		 * loop runs until pause() removes them.
		 */
		@Override
		public void handleMessage(Message msg) {
			gif.postRedraw();
			if (!gif.paused)
				msg = gif.handler.obtainMessage(0);
			else
				msg = Message.obtain(msg); // msg itself is still being dispatched
			this.sendMessageDelayed(msg, gif.delay);
		}
		
	}

	/** 
	 * resume动画
	 */
	public void resume() {
		paused = false;
		handler.sendEmptyMessage(0);
	}

	/** 
	 * 设置播放模式
	 * @param playMode
	 */
	public void setPlayMode(int playMode) {
		// Any value other than the two modes falls back to MODE_LOOP.
		if (playMode == MODE_ONCE || playMode == MODE_LOOP)
			this.playMode = playMode;
		else
			this.playMode = MODE_LOOP;
	}

	public void setMovie(Movie movie) {
		this.movie = movie;
		requestLayout();
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// Rebasing startTime keeps the paused frame: with currentTime 300 and uptime 20000,
			// startTime becomes 19700, so the next updateCurrentTime gives 300 again.
			startTime = SystemClock.uptimeMillis() - currentTime;
		}
		invalidate();
	}

	/**
	 * pause
	 */
	public void pause() {
		paused = true;
		handler.removeMessages(0);
	}

	/**
	 * 设置Movie资源
	 */
	public void setMovieResource(int resId) {
		this.resourceId = resId;
		InputStream stream = getResources().openRawResource(resId);
		movie = Movie.decodeStream(stream);
		try { stream.close(); } catch (IOException e) { }
		requestLayout();
	}

	/**
	 * get Movie resource
	 * @return
	 */
	public Movie getMovie() {
		return movie;
	}

	/**
	 * set current time to draw
	 * @param currentTime
	 */
	public void setCurrentTime(int currentTime) {
		this.currentTime = currentTime;
		invalidate();
	}

	/**
	 * 获得延时
	 * @return
	 */
	public int getDelay() {
		return delay;
	}

	/**
	 * 设置延时
	 * @param delay
	 */
	public void setDelay(int delay) {
		// Zero or negative delays are ignored and the previous delay stays.
		if (delay > 0)
			this.delay = delay;
	}
	
	/**
	 * 判断是否已经暂停了
	 * @return
	 */
	public boolean isPaused() {
		return this.paused;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (movie != null) {
			if (!paused) {
				updateCurrentTime();
				drawFrame(canvas);
				// In MODE_ONCE no redraw is requested here, so the drawn frame stays until
				// something else invalidates the view.
				if (playMode == MODE_LOOP)
					postRedraw();
			} else {
				drawFrame(canvas);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (this.movie != null) {
			this.width = this.movie.width();
			this.height = this.movie.height();
			// The movie's own pixel size replaces what super measured, whatever the measure specs
			// allow.
			setMeasuredDimension(this.width, this.height);
		} else {
			setMeasuredDimension(getSuggestedMinimumWidth(),
					getSuggestedMinimumHeight());
		}
	}

	@Override
	public void onScreenStateChanged(int screenState) {
		super.onScreenStateChanged(screenState);
		// The three visibility callbacks all write the same flag, so the most recent one decides
		// whether postRedraw draws.
		visible = screenState == SCREEN_STATE_ON;
		postRedraw();
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		visible = visibility == VISIBLE;
		postRedraw();
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		visible = visibility == VISIBLE;
		postRedraw();
	}
}
