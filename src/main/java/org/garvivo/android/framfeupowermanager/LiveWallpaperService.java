/*
 * Wallpaper service that answers each engine request with a new LiveWallpaperEngine bound to this
 * service.
 */
package org.garvivo.android.framfeupowermanager;

import android.service.wallpaper.WallpaperService;

public class LiveWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new LiveWallpaperEngine(this);
	}
	


}
