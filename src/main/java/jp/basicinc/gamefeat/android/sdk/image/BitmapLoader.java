/*
 * Reads a bitmap from the app's bundled assets and wraps bitmaps as drawables. The loader closes
 * its stream in every case and reports failure by returning null instead of throwing.
 */
package jp.basicinc.gamefeat.android.sdk.image;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader
{
	
	/**
	 * Any exception from opening or decoding is printed and swallowed, so callers must handle a
	 * null result.
	 */
	public static Bitmap loadBitmapFromAssets(Context context, String fileName) {
		Bitmap bitmap = null;
		InputStream stream = null;
		
		try {
			AssetManager assetManager = context.getResources().getAssets();
			stream = assetManager.open(fileName);
			bitmap = BitmapFactory.decodeStream(stream);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			closeQuietly(stream);
		}
		
		return bitmap;
	}
	
	
	public static Drawable toDrawable(Context context, Bitmap bitmap) {
		return new BitmapDrawable(context.getResources(), bitmap);
	}
	
	/**
	 * Close errors are dropped so that the finally block cannot replace the loader's result with
	 * an exception.
	 */
	private static void closeQuietly(InputStream stream) {
		if(stream != null) {
			try {
				stream.close();
			} catch(IOException e) {
				// do nothing.
			}
		}
	} 

}
