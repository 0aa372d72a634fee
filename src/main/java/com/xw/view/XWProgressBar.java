/*
 * Horizontal ProgressBar whose range is fixed at 0..100, so callers can pass a percentage straight
 * in.
 */
package com.xw.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar, in percent.
 */
public class XWProgressBar extends ProgressBar {

    public XWProgressBar(Context context, AttributeSet attrs) {
        // The default style attribute makes the bar horizontal even when the layout gives no
        // style.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public void setProgressValue(int percent) {
        setProgress(percent);
    }
}
