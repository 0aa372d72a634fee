/*
 * Tells the inherited service to target elflifeActivity; prepareLayout adds no layout.
 */
package com.bririlor.lwp.elflife;

import com.melvinia.wallpaper.free.ElephantService;

public class elflifeEtService extends ElephantService {

	@Override
	protected Class getTargetClass() {
		return elflifeActivity.class;
	}

	@Override
	protected void prepareLayout() {
	}
}
