/*
 * Checks that the live wallpaper engine paints the background chosen by
 * AppPreferences.getBackIndex(). A dynamic proxy implements SurfaceHolder: lockCanvas returns a
 * Canvas over a 60x40 bitmap, and every other method returns null. This lets onSurfaceChanged draw
 * into memory that the test can read.
 */
package org.garvivo.android.framfeupowermanager;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import java.lang.reflect.Proxy;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    @Test
    public void engineDrawsTheBackgroundOfTheDay() {
        AppPreferences.getInstance().setBackIndex(3);
        LiveWallpaperService service = Robolectric.buildService(LiveWallpaperService.class).create().get();
        WallpaperService.Engine engine = service.onCreateEngine();

        Bitmap surface = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(surface);
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SurfaceHolder.class}, (p, m, a) -> m.getName().equals("lockCanvas") ? canvas : null);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 60, 40);

        int day = BitmapFactory.decodeResource(service.getResources(), Phrases.backgroundImages[3]).getPixel(0, 0);
        int first = BitmapFactory.decodeResource(service.getResources(), Phrases.backgroundImages[0]).getPixel(0, 0);
        // This check first proves that image 3 differs from image 0 at the corner, so the last
        // assertion fails if the engine draws the first background instead.
        assertNotEquals(first, day);
        assertEquals(day, surface.getPixel(1, 1));
    }
}
