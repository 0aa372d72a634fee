/*
 * A horizontal strip with a left button, a title bar that takes the remaining width, and a right
 * button. When attached, it searches its siblings for a ViewPager and hands each one it finds to
 * the title bar. The title bar builds one clickable title per adapter page, listens for page
 * changes and gives the current page's title style 0 and the rest style 1.
 */
package com.xw.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The title strip over a pager: a button on each side and, between them, the title bar with the
 * pager's page titles. It follows the ViewPager beside it in its parent.
 */
public class XWPagerTitleStrip extends LinearLayout {

    public final ImageView leftButton;
    public final ImageView rightButton;
    public final TitleBar titleBar;

    public XWPagerTitleStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new ImageView(context);
        rightButton = new ImageView(context);
        titleBar = new TitleBar(context);
        addView(leftButton);
        // Zero width with weight 1 lets the title bar fill whatever the two buttons leave.
        addView(titleBar, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        addView(rightButton);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent must be a ViewGroup. With several sibling pagers, the titles come from the
        // last one found.
        ViewGroup parent = (ViewGroup) getParent();
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof ViewPager) {
                titleBar.setPager((ViewPager) parent.getChildAt(i));
            }
        }
    }

    /**
     * The page titles; text style index 0 is the current page's title, 1 the others'.
     */
    public static class TitleBar extends LinearLayout implements ViewPager.OnPageChangeListener {

        /**
         * Index 0 holds the current page's style and index 1 the others'; the defaults are 18sp
         * black and 14sp grey.
         */
        private final int[] textUnits = {android.util.TypedValue.COMPLEX_UNIT_SP, android.util.TypedValue.COMPLEX_UNIT_SP};
        private final float[] textSizes = {18f, 14f};
        private final int[] textColors = {0xFF000000, 0xFF808080};
        private ViewPager pager;

        TitleBar(Context context) {
            super(context);
        }

        /**
         * index must be 0 or 1; the change shows at once because every title is restyled.
         */
        public void setTextSize(int index, int unit, float size) {
            textUnits[index] = unit;
            textSizes[index] = size;
            refresh();
        }

        public void setTextColor(int index, int color) {
            textColors[index] = color;
            refresh();
        }

        void setPager(ViewPager viewPager) {
            pager = viewPager;
            pager.addOnPageChangeListener(this);
            // Old titles are cleared so a repeat call rebuilds the list instead of appending to
            // it.
            removeAllViews();
            PagerAdapter adapter = pager.getAdapter();
            // A pager without an adapter gives no titles; the titles reflect the adapter at this
            // moment only.
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                final int page = i;
                TextView title = new TextView(getContext());
                title.setText(adapter.getPageTitle(i));
                title.setGravity(Gravity.CENTER);
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(page);
                    }
                });
                // Equal weights split the bar evenly, so with two pages each title gets half.
                addView(title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            refresh();
        }

        private void refresh() {
            for (int i = 0; i < getChildCount(); i++) {
                // With the pager on page 1 of 2, title 0 gets style 1 (14sp grey) and title 1 gets
                // style 0 (18sp black). Before any pager is set, every title gets style 1.
                int style = pager != null && i == pager.getCurrentItem() ? 0 : 1;
                TextView title = (TextView) getChildAt(i);
                title.setTextSize(textUnits[style], textSizes[style]);
                title.setTextColor(textColors[style]);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Restyling happens here and not in onPageScrolled, so the highlight moves when a page
            // is selected, not during the swipe.
            refresh();
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
