/*
 * Support ViewPager with only the two-argument constructor, the one layout inflation calls, so it
 * can be named in XML layouts.
 */
package com.xw.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The support ViewPager, for layouts.
 */
public class XWViewPager extends ViewPager {

    public XWViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
