package com.bririlor.lwp.elflife;

import com.xw.wallpaper.free.ElephantService;

public class elflifeEtService extends ElephantService {

	@Override
	protected Class getWallpaperActivityClass() {
		// Points this service at elflifeActivity as its wallpaper activity.
		return elflifeActivity.class;
	}

	
}
