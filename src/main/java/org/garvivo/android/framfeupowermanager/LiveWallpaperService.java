package org.garvivo.android.framfeupowermanager;

import android.service.wallpaper.WallpaperService;

public class LiveWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		final Engine engine = new LiveWallpaperEngine(this);
		return engine;
	}
	


}
