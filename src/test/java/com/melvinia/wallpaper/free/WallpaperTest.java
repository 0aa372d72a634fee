/*
 * Creates each live wallpaper service under Robolectric, takes its engine as the system would, and
 * runs that engine through create, hide, show and destroy. runEngine holds those steps for both
 * services: the engine must be exactly the given class, and its renderer a WallpaperRenderer on
 * the engine's own surface with the "elflife" scene. Hiding must pause that surface, showing must
 * resume it, and destroy must release the renderer. The last test reads the setting item from the
 * settings file the app ships.
 */
package com.melvinia.wallpaper.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.service.wallpaper.WallpaperService;

import com.bririlor.lwp.elflife.elflifeEngine;
import com.bririlor.lwp.elflife.elflifeWallpaper;
import com.melvinia.libso.LiveWallpaperEngine;
import com.melvinia.core.SettingItem;
import com.melvinia.core.WallpaperRenderer;
import com.melvinia.libso.UI3dStoreWallpaper;
import com.melvinia.util.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The live wallpapers, created as the system creates them. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

    /**
     * assertSame on getClass() requires exactly engineClass, so a subclass of it would fail.
     */
    static void runEngine(Class<? extends E3dWallpaperService> service, Class<?> engineClass) {
        ServiceController<? extends E3dWallpaperService> controller = Robolectric.buildService(service).create();
        WallpaperService.Engine created = controller.get().onCreateEngine();
        assertSame(engineClass, created.getClass());
        E3dEngine engine = (E3dEngine) created;
        // Nothing attaches the engine here, so onCreate is called directly with the engine's own
        // holder; the renderer checks below need it to have run.
        engine.onCreate(engine.getSurfaceHolder());
        assertTrue(engine.renderer instanceof WallpaperRenderer);
        assertSame(engine.getSurface(), engine.renderer.surface);
        // Both wallpapers expect this path, the same one the settings test reads from the shipped
        // file.
        assertEquals("elflife", engine.renderer.mSettingItem.path);
        E3dEngine.EngineSurface surface = (E3dEngine.EngineSurface) engine.getSurface();
        engine.onVisibilityChanged(false);
        assertTrue(surface.paused);
        engine.onVisibilityChanged(true);
        assertFalse(surface.paused);
        // The engine goes before its service; released is set only when the renderer's release()
        // runs.
        engine.onDestroy();
        assertTrue(engine.renderer.released);
        controller.destroy();
    }

    @Test
    public void elflifeWallpaperDrawsItsSceneThroughItsEngine() {
        runEngine(elflifeWallpaper.class, elflifeEngine.class);
    }

    @Test
    public void storeWallpaperDrawsThroughLiveWallpaperEngine() {
        runEngine(UI3dStoreWallpaper.class, LiveWallpaperEngine.class);
    }

    @Test
    public void settingItemComesFromTheShippedFileAndNoneFromAMissingOne() {
        SettingItem item = ConfigUtils.loadSettingItem(RuntimeEnvironment.getApplication(), ConfigUtils.DEFAULT_SETTINGS);
        assertEquals("FileSystem", item.type);
        assertEquals("elflife", item.path);
        // A file that is not there must give null; an exception would fail the test.
        assertNull(ConfigUtils.loadSettingItem(RuntimeEnvironment.getApplication(), "missing.properties"));
    }
}
