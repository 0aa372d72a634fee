/*
 * Exercises E3dWallpaperBaseActivity subclasses against a local StoreServer. start() waits until
 * the recommend grid, the drawer menu and the more-ad image all show server data, and settle()
 * advances the drawer animation. pickerOpensFor() taps the set-wallpaper button and checks the
 * picker intent. The tests cover the drawer, the grid and menu links, and sharing with and without
 * a particular installed app. They also cover keeping pending requests across recreation, and a
 * second dashboard subclass with its own renderer and wallpaper.
 */
package com.melvinia.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import com.bririlor.lwp.elflife.elflifeActivity;
import com.bririlor.lwp.elflife.elflifePreviewActivity;
import com.melvinia.libso.TestWallpaperRenderer;
import com.melvinia.libso.UI3dStoreWallpaper;
import com.melvinia.libso.UI3dWallpaperTestActivity;
import com.melvinia.wallpaper.datadroid.StoreTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import storeserver.StoreServer;

/** The dashboard against the replacement store server. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = StoreTestSupport.startServer();
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "Picker";
        Intent change = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        // Registers an activity for the live-wallpaper change action, so the package manager can
        // resolve the intent the set button sends.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(change, picker);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static <T extends E3dWallpaperBaseActivity> T start(Class<T> type) throws InterruptedException {
        final T activity = Robolectric.buildActivity(type).setup().get();
        // The three checks stand for three separate server answers, and waiting for all of them
        // keeps later assertions from racing the requests.
        StoreTestSupport.serve(() -> activity.recommendGrid.getAdapter() != null
                && activity.menuList.getAdapter() != null && activity.moreAdImageView.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Lets the drawer's slide run to its end. */
    static void settle(E3dWallpaperBaseActivity activity) {
        for (int i = 0; i < 20; i++) {
            // Twenty steps of 50 ms give one second of main-looper time; computeScroll is what
            // advances DrawerLayout's settling scroll, so it is called at each step.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            activity.drawerLayout.computeScroll();
        }
    }

    static void pickerOpensFor(E3dWallpaperBaseActivity activity, ComponentName wallpaper) throws Exception {
        ((ViewGroup) activity.glSurfaceView.getParent()).getChildAt(1).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(wallpaper, picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // The wallpaper service must be declared with BIND_WALLPAPER, or the system picker would
        // not accept it.
        assertEquals(Manifest.permission.BIND_WALLPAPER, activity.getPackageManager().getServiceInfo(wallpaper, 0).permission);
    }

    @Test
    public void dashboardShowsServerDataAndOpensDrawerPreviewAndPicker() throws Exception {
        E3dWallpaperBaseActivity activity = start(elflifeActivity.class);
        assertTrue(activity.renderer instanceof com.xw.render.XWRenderer);
        assertEquals("elflife", activity.renderer.mSettingItem.path);
        assertEquals(2, activity.menuList.getAdapter().getCount());
        // Position 1 is the second of the two menu entries from the server, and tapping it starts
        // an intent carrying that entry's link as data.
        activity.menuList.performItemClick(null, 1, 1);
        assertEquals("http://127.0.0.1/share/weather", shadowOf(activity).getNextStartedActivity().getDataString());

        activity.titleStrip.leftButton.performClick();
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(activity.drawerContainer));
        // The left button's selected state follows the drawer, so it marks the drawer as open.
        assertTrue(activity.titleStrip.leftButton.isSelected());
        activity.findViewById(com.bririlor.lwp.elflife.R.id.menu_close).performClick();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(activity.drawerContainer));

        assertEquals(2, activity.recommendGrid.getAdapter().getCount());
        activity.recommendGrid.performItemClick(null, 0, 0);
        // A grid tap stores the item's package name in default preferences before opening the
        // preview, which reads it from there.
        assertEquals("com.store.forest", PreferenceManager.getDefaultSharedPreferences(activity).getString("packageName", null));
        assertEquals(elflifePreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        pickerOpensFor(activity, new ComponentName("com.bririlor.lwp.elflife", "com.bririlor.lwp.elflife.elflifeWallpaper"));
    }

    @Test
    public void shareSendsPictureTextAndServerLinkOrOffersTheDialog() throws Exception {
        E3dWallpaperBaseActivity activity = start(elflifeActivity.class);
        activity.titleStrip.rightButton.performClick();
        // The activity sends a chooser, so the ACTION_SEND intent sits inside its EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The text joins the app name, the shareUrl stored from server info and the app's own
        // package name.
        assertEquals("I am using the Elf Life live wallpaper http://127.0.0.1/myshare/download.jsp?pid=com.bririlor.lwp.elflife",
                send.getStringExtra(Intent.EXTRA_TEXT));

        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        shadowOf(activity.getPackageManager()).installPackage(weibo);
        activity.titleStrip.rightButton.performClick();
        // The dialog fragment is committed asynchronously, so the main looper must run before the
        // fragment can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("sharedialogfragment"));
    }

    @Test
    public void recreatingKeepsThePendingRequests() {
        ActivityController<elflifeActivity> controller = Robolectric.buildActivity(elflifeActivity.class).setup();
        Bundle saved = new Bundle();
        // There is no serve() call here, so the three startup requests are still pending when the
        // state is saved.
        controller.saveInstanceState(saved);
        List<?> pending = saved.getParcelableArrayList("savedStateRequestList");
        assertEquals(3, pending.size());
        elflifeActivity restored = Robolectric.buildActivity(elflifeActivity.class).setup(saved).get();
        List<?> now = ReflectionHelpers.getField(restored, "pendingRequests");
        // assertSame shows that the restored activity keeps the saved request objects instead of
        // making new ones.
        assertSame(pending.get(0), now.get(0));
    }

    @Test
    public void testDashboardUsesItsOwnWallpaperAndRenderer() throws Exception {
        E3dWallpaperBaseActivity activity = start(UI3dWallpaperTestActivity.class);
        assertTrue(activity.renderer instanceof TestWallpaperRenderer);
        // In this subclass, grid position 1 leads to UI3dPreviewActivity rather than to the
        // elflife preview.
        activity.recommendGrid.performItemClick(null, 1, 1);
        assertEquals(UI3dPreviewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The component keeps the elflife package but names UI3dStoreWallpaper as the service
        // class.
        pickerOpensFor(activity, new ComponentName("com.bririlor.lwp.elflife", UI3dStoreWallpaper.class.getName()));
    }
}
