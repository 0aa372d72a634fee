/*
 * Preview screen whose renderer is an elflifeRenderer over the inherited glView, with slide
 * disabled and an empty host. The activity itself is passed as both owner and Context.
 */
package com.bririlor.lwp.elflife;

import android.os.Bundle;
import android.os.Handler;

import com.melvinia.core.JellyFishRenderer;
import com.melvinia.wallpaper.free.LWPPreviewActivity;

public class elflifePreviewActivity extends LWPPreviewActivity {
    
    
    @Override
    public void onCreate(Bundle savedInstanceState) {		
        super.onCreate(savedInstanceState);
    }

    @Override
    protected JellyFishRenderer createRenderer() {
        return new elflifeRenderer(this, this, new Handler(), false, "", glView);
    }

}
