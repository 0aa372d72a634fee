/*
 * Sends each kind of store request through DataRequestManager to a local StoreServer that is
 * started for each test, and checks both parsed results and error routes. run() executes one
 * request and lets StoreTestSupport play the request service and the main looper. It then insists
 * on exactly one listener callback, whose label and bundle the Recorder keeps. names() turns a
 * parcelled item list into a semicolon-joined string for comparison.
 */
package com.melvinia.wallpaper.datadroid;

import static com.melvinia.wallpaper.datadroid.RequestFactory.TYPE_CATEGORIES;
import static com.melvinia.wallpaper.datadroid.RequestFactory.TYPE_DETAIL;
import static com.melvinia.wallpaper.datadroid.RequestFactory.TYPE_SHARE_INFO;
import static com.melvinia.wallpaper.datadroid.RequestFactory.TYPE_WALLPAPER_LIST;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.foxykeep.datadroid.requestmanager.Request;
import com.melvinia.wallpaper.free.E3dWallpaperBaseActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import storeserver.StoreServer;

/** The application and the request layer against the replacement store server. */
@RunWith(RobolectricTestRunner.class)
public class RequestLayerTest {

    StoreServer server;

    @Before
    public void startServer() throws Exception {
        server = StoreTestSupport.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static StoreTestSupport.Recorder run(Request request) throws InterruptedException {
        final StoreTestSupport.Recorder recorder = new StoreTestSupport.Recorder();
        DataRequestManager.getInstance(RuntimeEnvironment.getApplication()).execute(request, recorder);
        // Waiting stops at the first callback, and a second one arriving in that window would fail
        // the count check below.
        StoreTestSupport.serve(() -> recorder.calls > 0);
        assertEquals(1, recorder.calls);
        return recorder;
    }

    static String names(Bundle data, String key) {
        StringBuilder s = new StringBuilder();
        for (StoreItem item : data.<StoreItem>getParcelableArrayList(key)) {
            // Each name ends with a semicolon, so two items give Elf Clock;Elf Weather; and an
            // empty list adds nothing.
            s.append(item.name).append(';');
        }
        return s.toString();
    }

    @Test
    public void applicationConfiguresTheImageLoader() {
        // This passes only if the application initialised the shared ImageLoader at startup, since
        // nothing in the test does.
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void eachOperationAnswersFromTheCatalogue() throws Exception {
        assertEquals("Elf Clock;Elf Weather;", names(run(RequestFactory.createAppListRequest()).data, "appList"));
        assertEquals("Forest;Elf Castle;", names(run(RequestFactory.createRecommendListRequest()).data, "recommendList"));
        ArrayList<Bundle> categories = run(new Request(TYPE_CATEGORIES)).data.getParcelableArrayList("categories");
        assertEquals("Fantasy", categories.get(1).getString("name"));
        assertEquals("Forest;River;", names(run(new Request(TYPE_WALLPAPER_LIST).put("category", "nature")).data, "wallpaperList"));
        // Page 1 of the fantasy category holds one item and page 2 none, so the page value must
        // travel with the list request.
        assertEquals("Elf Castle;", names(run(new Request(TYPE_WALLPAPER_LIST).put("category", "fantasy").put("page", "1")).data, "wallpaperList"));
        assertEquals("", names(run(new Request(TYPE_WALLPAPER_LIST).put("category", "fantasy").put("page", "2")).data, "wallpaperList"));
        StoreItem detail = run(new Request(TYPE_DETAIL).put("id", "2")).data.getParcelable("detail");
        assertEquals("com.store.river", detail.packageName);

        // The server-info request fills the preferences the dashboard reads, and previewshareUrl
        // stays absent until the share-info request below stores it.
        run(RequestFactory.createServerInfoRequest());
        SharedPreferences info = RuntimeEnvironment.getApplication()
                .getSharedPreferences(E3dWallpaperBaseActivity.SERVER_INFO_PREFS, 0);
        assertEquals("http://127.0.0.1/img/more.png", info.getString("moreAdImg", null));
        assertEquals("http://127.0.0.1/myshare/download.jsp?pid=", info.getString("shareUrl", null));
        assertEquals(null, info.getString("previewshareUrl", null));
        run(new Request(TYPE_SHARE_INFO));
        assertEquals("http://127.0.0.1/myshare/preview.jsp?pid=", info.getString("previewshareUrl", null));
    }

    @Test
    public void errorsReachTheirOwnCallbacks() throws Exception {
        // An unknown detail id must end in the data-error callback, not in success.
        assertEquals("data", run(new Request(TYPE_DETAIL).put("id", "99")).last);
        StoreTestSupport.Recorder unknown = run(new Request(42));
        assertEquals("custom", unknown.last);
        // The custom error carries the unknown request type back in its bundle.
        assertEquals(42, unknown.data.getInt("unknownType"));
        server.stop();
        assertEquals("connection -1", run(RequestFactory.createAppListRequest()).last);
        // The server is restarted so the @After step has a running server to stop.
        server = StoreTestSupport.startServer();
    }
}
