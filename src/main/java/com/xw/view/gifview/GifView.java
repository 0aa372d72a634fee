/*
 * Shows GIF frames in an ImageView scaled with FIT_XY, using a GifDecoder that reports back
 * through onFrameResult. Each setGif call hands its source to the decoder and starts it. The mode
 * chosen with setDecodeMode decides how each report is used. A report either stores the decoder's
 * image in frame and sends a message to handler, or starts a FrameThread for multi-frame playback.
 * showFrame puts frame on screen.
 */
package com.xw.view.gifview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;

/**
 * 展示 gif
 * 
 */
public class GifView extends ImageView implements GifListener{

	GifDecoder decoder = null;
	Bitmap frame = null;
	boolean enabled = true;

	boolean paused = false;

	private FrameThread frameThread = null;
	private Context context = null; 
	private boolean ready = false;
	View overlay = null;

	private DecodeMode decodeMode = DecodeMode.SYNC_DECODER;

	Handler handler = new FrameHandler(this);
	public GifView(Context context) {
		super(context);
		this.context = context;
		setScaleType(ScaleType.FIT_XY);
	}

	public GifView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public GifView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		setScaleType(ScaleType.FIT_XY);
	}


	/**
	 * One decoder is made on first use and reused; each later call gives it a new source and calls
	 * start again.
	 */
	private void startDecoding(InputStream stream)
	{
		if(null == decoder)
		{
			decoder = new GifDecoder(this);
		}
		decoder.setGifImage(stream);
		decoder.start();
	}

	private void startDecoding(byte[] resource)
	{
		if(null == decoder)
		{
			decoder = new GifDecoder(this);
		}
		decoder.setGifImage(resource);
		decoder.start();
	}

	final void sendFrameMessage()
	{
		if(handler != null)
		{
			Message message = handler.obtainMessage();
			handler.sendMessage(message);
		}
	}

	final void showFrame()
	{
		setImageBitmap(frame);
		invalidate();
	}


	public void stop()
	{
		if(decoder != null)
		{
			decoder.free();
		}
	}

	public void setGifResource(int resid)
	{
		startDecoding(getResources().openRawResource(resid));
	}

	public void setOverlay(View view)
	{
		overlay = view;
	}

	public void setDecodeMode(DecodeMode mode){
		/**
		 * 只允许在未播放以前对播放模式进行更改
		 */
		if(decoder == null){
			this.decodeMode = mode;
		}
	}


	public void setGifStream(InputStream stream)
	{
		startDecoding(stream);
	}
	@Override
	public void onFrameResult(boolean enabled, int key) {
		if(!enabled)
		{
			return ;
		}

		if(decoder != null)
		{
			switch(decodeMode){
			// Every key except -1 is ignored in this mode.
			case WAIT_FINISH:
				if (key == -1)
				{
					if(decoder.getFrameCount() > 1 )
					{
						FrameThread thread = new FrameThread(GifView.this);
						thread.start();
					}
					else
					{
						sendFrameMessage();
					}
				}
				break;
			case COVER:
				if(key == 1)
				{
					frame = decoder.getImage();
					sendFrameMessage();
				}
				else if(key == -1)
				{
					if(decoder.getFrameCount() > 1)
					{
						// The stored frameThread makes sure only one playback thread starts in
						// this mode.
						if(null == frameThread)
						{
							frameThread = new FrameThread(GifView.this);
							frameThread.start();
						}
					}
					else
					{
						sendFrameMessage();
					}
				}
				break;
			// Keys other than 1 and -1 start the stored FrameThread, only once.
			case SYNC_DECODER:
				if (key == 1)
				{
					frame = decoder.getImage();
					sendFrameMessage();
				}
				else if(key == -1)
				{
					sendFrameMessage();
				}
				else
				{
					if(null == frameThread)
					{
						frameThread = new FrameThread(GifView.this);
						frameThread.start();
					}
				}
				break;
			}

		}
		else
		{
			Log.e("gif", "parse error");
		}
	}

	public void setGifBytes(byte[] resource)
	{
		startDecoding(resource);
	}

	/**
	 * Does nothing before any decoding has started. resume() only clears the flag and does not
	 * redraw.
	 */
	public void pause()
	{
		if(decoder != null)
		{
			paused = true;
			frame = decoder.getImage();
			invalidate();
		}
	}

	public void resume()
	{
		if(paused)
		{
			paused = false;
		}
	}
	@Override
	protected Parcelable onSaveInstanceState() {
		// Returning null means the view saves no state of its own.
		super.onSaveInstanceState();
		return null;
	}
}
