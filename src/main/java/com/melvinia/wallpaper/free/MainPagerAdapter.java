/*
 * Feeds a two-page pager. Position 0 is the wallpaper page and every other position is the
 * recommend page, with titles looked up by resource name. The pages build their views in code and
 * store them in the hosting activity's fields, so that activity must be an
 * E3dWallpaperBaseActivity, and its fields point at the most recently created views. The recommend
 * page also sends the recommend-list request each time its view is built.
 */
package com.melvinia.wallpaper.free;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.melvinia.util.ResourceUtil;
import com.melvinia.wallpaper.datadroid.RequestFactory;

/**
 * The dashboard's pages: the wallpaper, shown by the activity's renderer with a control that sets
 * it, and the recommended wallpapers with the more-ad image. Each page hands its views to the
 * activity.
 */
class MainPagerAdapter extends FragmentPagerAdapter {

    private final Context context;

    MainPagerAdapter(E3dWallpaperBaseActivity activity, Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 gives the recommend page; getCount keeps the pager to
        // positions 0 and 1.
        return position == 0 ? new WallpaperPage() : new RecommendPage();
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ResourceUtil res = ResourceUtil.getInstance(context);
        return context.getString(res.getStringId(position == 0 ? "page_wallpaper" : "page_recommend"));
    }

    /** The wallpaper, and the control that opens the live-wallpaper picker. */
    public static class WallpaperPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The cast throws ClassCastException if the pager is hosted by any other activity.
            final E3dWallpaperBaseActivity activity = (E3dWallpaperBaseActivity) getActivity();
            FrameLayout page = new FrameLayout(activity);
            // A new GL view is made each time the page view is created, and it replaces the
            // activity's reference, so the activity only ever reaches the current one.
            activity.glSurfaceView = new JellyFishGLSurfaceView20(activity);
            if (activity.renderer != null) {
                // GLSurfaceView allows setRenderer only once per view; this view is brand new, so
                // the single call is valid.
                activity.glSurfaceView.setRenderer(activity.renderer);
            }
            page.addView(activity.glSurfaceView);
            Button set = new Button(activity);
            set.setText(ResourceUtil.getInstance(activity).getStringId("set_wallpaper"));
            set.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.launchLiveWallpaperPicker();
                }
            });
            // FrameLayout draws later children on top, so the button sits at the bottom centre
            // over the GL view.
            page.addView(set, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.CENTER_HORIZONTAL));
            return page;
        }
    }

    /** The more-ad image over the grid of recommended wallpapers, which it asks the server for. */
    public static class RecommendPage extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            E3dWallpaperBaseActivity activity = (E3dWallpaperBaseActivity) getActivity();
            LinearLayout page = new LinearLayout(activity);
            page.setOrientation(LinearLayout.VERTICAL);
            activity.moreAdImageView = new ImageView(activity);
            // Starts hidden; a finished image load alone does not reveal it, because the load
            // listener only sets moreAdVisible.
            activity.moreAdImageView.setVisibility(View.GONE);
            page.addView(activity.moreAdImageView);
            activity.recommendGrid = new GridView(activity);
            page.addView(activity.recommendGrid);
            // Runs again whenever this view is recreated, such as when the pager rebuilds the page
            // after its view was destroyed.
            activity.executeRequest(RequestFactory.createRecommendListRequest());
            return page;
        }
    }
}
