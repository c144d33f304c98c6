/*
 * A wallpaper engine that repaints the chosen background whenever the surface changes or becomes
 * visible. drawBackground locks the canvas, stretches the drawable picked by the stored back index
 * to the full canvas, and posts the result.
 */
package org.garvivo.android.framfeupowermanager;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * Draws the main screen's background of the day over the whole surface.
 */
class LiveWallpaperEngine extends WallpaperService.Engine {

	final LiveWallpaperService service;

	LiveWallpaperEngine(LiveWallpaperService service) {
		// The constructor of the inner class WallpaperService.Engine needs the enclosing service
		// instance, so the qualified super call binds it.
		service.super();
		this.service = service;
	}

	final void drawBackground(SurfaceHolder holder) {
		Canvas canvas = holder.lockCanvas();
		// null while the surface is not ready.
		if (canvas != null) {
			try {
				// The stored index selects from Phrases.backgroundImages, so it must lie within
				// that array's bounds.
				int backIndex = AppPreferences.getInstance().getBackIndex();
				Drawable background = service.getResources().getDrawable(Phrases.backgroundImages[backIndex]);
				background.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
				background.draw(canvas);
			} finally {
				// Placed in finally so the surface is unlocked and posted even if loading or
				// drawing throws.
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		drawBackground(holder);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		// Only becoming visible triggers a redraw, so a background changed while hidden shows up
		// on return.
		if (visible) {
			drawBackground(getSurfaceHolder());
		}
	}

}
