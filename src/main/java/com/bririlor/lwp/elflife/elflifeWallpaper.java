/*
 * Live wallpaper service that builds a new elflifeEngine on each createEngine call, passing itself
 * as both wallpaper and service; its resource hooks are empty.
 */
package com.bririlor.lwp.elflife;

import android.service.wallpaper.WallpaperService;

import com.melvinia.wallpaper.free.E3dWallpaperService;

public class elflifeWallpaper extends E3dWallpaperService {
	

	@Override
	protected WallpaperService.Engine createEngine() {
		return new elflifeEngine(this, this);
	}

	@Override
	protected void createResource() {
		
	}

	@Override
	protected void destroyResource() {
		
	}

	
}
