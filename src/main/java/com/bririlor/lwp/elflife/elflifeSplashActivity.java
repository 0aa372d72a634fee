/*
 * Splash screen that sets its inherited options in configOptions. It routes on to
 * elflifeMainActivity as main and elflifeActivity as preview.
 */
package com.bririlor.lwp.elflife;

import com.xw.wallpaper.free.SplashActivity;

public class elflifeSplashActivity extends SplashActivity {

    @Override
    protected void configOptions() {
        d(true);
        e(true);
        m(false);
        n(false);
        l(false);
        o(false);
        a(true, 8000);
        c(true, 3);
        // This d call takes two arguments, so it is a different overload from the one-argument d
        // call above.
        d(true, 1);
        r(true);
        s(true);
        t(false);      
    }

    @Override
    public Class getMainActivity() {
    	return elflifeMainActivity.class;
    }

    @Override
    public Class getPreviewActivity() {
    	return elflifeActivity.class;
    }

}
