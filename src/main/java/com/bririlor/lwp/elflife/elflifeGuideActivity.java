/*
 * Guide screen that hands elflifeMainActivity to the base class as its main activity.
 */
package com.bririlor.lwp.elflife;

import com.xw.wallpaper.free.GuideActivity;

public class elflifeGuideActivity extends GuideActivity {

    @Override
    public Class getMainActivity() {
        return elflifeMainActivity.class;
    }

}
