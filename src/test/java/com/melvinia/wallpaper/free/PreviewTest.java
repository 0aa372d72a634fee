/*
 * Covers the store preview screen for an item stored in default preferences, the way select()
 * writes it. With no zip on external storage, the screen downloads the zip through DownloadManager
 * with a progress bar, then shows it. With the zip already present, it renders at once and handles
 * touches, share and close. For an item that is not a preview, the tip button downloads an APK and
 * then installs it. finishDownload() plays the end of a download: it marks the request successful,
 * sends the completion broadcast and runs the main looper.
 */
package com.melvinia.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.bririlor.lwp.elflife.R;
import com.bririlor.lwp.elflife.elflifePreviewActivity;
import com.bririlor.lwp.elflife.elflifeRenderer;
import com.melvinia.core.JellyFishRenderer;
import com.melvinia.util.SettingsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.io.File;

/** The store preview of the item the dashboard's grid stored. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest {

    static final String ZIP = "http://127.0.0.1/zip/forest.zip";
    Context app;
    File zip;

    @Before
    public void storeItem() {
        app = RuntimeEnvironment.getApplication();
        select(ZIP, true);
        // The zip is expected at 3Dstore/<package name>.zip under external storage, the same path
        // the download targets.
        zip = new File(Environment.getExternalStorageDirectory(), "3Dstore/com.store.forest.zip");
    }

    void select(String zipUrl, boolean isPreview) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("packageName", "com.store.forest")
                .putString("wallpaperName", "Forest").putString("previewshareUrl", "http://127.0.0.1/share/forest")
                .putString("previewZipUrl", zipUrl).putString("previewUrl", "http://127.0.0.1/img/forest.png")
                .putBoolean("isPreview", isPreview).putString("wallpaperType", "Zip").commit();
    }

    static String text(LWPPreviewActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The download ends: DownloadManager's broadcast, then the main thread's messages. */
    static void finishDownload(LWPPreviewActivity a, long id) {
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        // The status is set first so the download reads as successful when the broadcast is
        // handled.
        shadowOf(dm.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        a.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void missingZipDownloadsWithProgressThenPreviewsIt() {
        LWPPreviewActivity a = Robolectric.buildActivity(elflifePreviewActivity.class).setup().get();
        assertEquals("Forest", text(a, R.id.textTitle));
        assertEquals("Generating the preview…", text(a, R.id.textTip));
        ShadowDownloadManager dm = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, dm.getRequestCount());
        // The download id is kept in preferences under the package name plus ZipDLID.
        long id = SettingsHelper.getLong(a, "com.store.forestZipDLID", -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(dm.getRequest(id));
        assertEquals(Uri.parse(ZIP), request.getUri());
        assertTrue(request.getDestination().getPath().endsWith("/3Dstore/com.store.forest.zip"));
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());

        request.setTotalSize(200);
        request.setBytesSoFar(50);
        // Notifying the download's content URI triggers the progress update: 50 of 200 bytes gives
        // 25 percent.
        a.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(25, a.progressBar.getProgress());

        finishDownload(a, id);
        assertTrue(a.renderer instanceof elflifeRenderer);
        // initSettingItem reads the preferences again, which points the renderer at the downloaded
        // zip path with type Zip.
        a.renderer.initSettingItem();
        assertEquals("Zip", a.renderer.mSettingItem.type);
        assertEquals(zip.getPath(), a.renderer.mSettingItem.path);
        assertEquals(View.VISIBLE, a.glView.getVisibility());
    }

    @Test
    public void presentZipPreviewsAtOnceAndTakesTouchesShareAndClose() throws Exception {
        zip.getParentFile().mkdirs();
        zip.createNewFile();
        LWPPreviewActivity a = Robolectric.buildActivity(elflifePreviewActivity.class).setup().get();
        JellyFishRenderer renderer = a.renderer;
        assertTrue(renderer instanceof elflifeRenderer);
        // With the zip already present, no download starts and the tip offers Install.
        assertEquals("Install", text(a, R.id.textTip));

        long t = SystemClock.uptimeMillis();
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 20, 0));
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 40, 0));
        a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 30, 40, 0));
        // Touches reach the renderer asynchronously, so the test polls up to 100 rounds of 20 ms,
        // about two seconds, for all three.
        for (int i = 0; i < 100 && renderer.touches.size() < 3; i++) {
            Thread.sleep(20);
        }
        assertEquals("[began 0 10.0 20.0 48, moved 0 30.0 40.0 48, ended 0 30.0 40.0 48]", renderer.touches.toString());

        a.findViewById(R.id.imageShare).performClick();
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text uses a link built for the item's package rather than the stored
        // previewshareUrl.
        assertEquals("I am using the Forest live wallpaper http://www.wallpaper-store.example/myshare/download.jsp?cid=4&&pid=com.store.forest", send.getStringExtra(Intent.EXTRA_TEXT));
        a.findViewById(R.id.imageClose).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void apkOffersDownloadThenInstallThenShowsInstalled() throws Exception {
        // Switches to a non-preview item, so the screen offers the APK instead of previewing a
        // zip.
        select("", false);
        LWPPreviewActivity a = Robolectric.buildActivity(elflifePreviewActivity.class).setup().get();
        assertEquals("Install", text(a, R.id.textTip));
        a.findViewById(R.id.textTip).performClick();
        assertEquals("Downloading…", text(a, R.id.textTip));
        // The APK download id is stored under the package name plus ApkDLID, separate from the
        // zip's id.
        long id = SettingsHelper.getLong(a, "com.store.forestApkDLID", -1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(
                shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(id));
        assertEquals(Uri.parse("http://www.wallpaper-store.example/myshare/download.jsp?cid=4&&pid=com.store.forest"), request.getUri());

        File apk = new File(a.appDataDir, "com.store.forest.apk");
        assertTrue(request.getDestination().getPath().endsWith("/com.wallpaperstore/com.store.forest.apk"));
        // The file must exist when completion is delivered, and the tip then returns to Install.
        apk.createNewFile();
        finishDownload(a, id);
        assertEquals("Install", text(a, R.id.textTip));
        a.findViewById(R.id.textTip).performClick();
        Intent install = shadowOf(a).getNextStartedActivity();
        // Tapping Install starts an intent typed with the Android package archive MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());

        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.store.forest";
        shadowOf(app.getPackageManager()).installPackage(installed);
        // A fresh screen checks the installed packages when it is created, so the tip reads
        // Installed.
        LWPPreviewActivity again = Robolectric.buildActivity(elflifePreviewActivity.class).setup().get();
        assertEquals("Installed", text(again, R.id.textTip));
    }

    @Test
    public void storePreviewRendersWithPreviewRenderer() throws Exception {
        zip.getParentFile().mkdirs();
        zip.createNewFile();
        LWPPreviewActivity a = Robolectric.buildActivity(UI3dPreviewActivity.class).setup().get();
        // UI3dPreviewActivity swaps in PreviewRenderer but loads the same stored zip path.
        assertTrue(a.renderer instanceof PreviewRenderer);
        a.renderer.initSettingItem();
        assertEquals(zip.getPath(), a.renderer.mSettingItem.path);
    }
}
