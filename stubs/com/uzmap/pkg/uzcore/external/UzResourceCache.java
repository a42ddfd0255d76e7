// Stand-in for the hybrid-app engine, which can't be had: loads the images that pages name.
package com.uzmap.pkg.uzcore.external;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class UzResourceCache {

	private static final UzResourceCache INSTANCE = new UzResourceCache();

	public static UzResourceCache get() {
		return INSTANCE;
	}

	/** The bitmap of an image file (file:// or a plain path), sampled down to no less than width x height; null when it can't be read. */
	public Bitmap getImage(String path, int width, int height) {
		if (path.startsWith("file://")) {
			path = path.substring(7);
		}
		if (!new File(path).canRead()) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = 1;
		while (options.outWidth / (options.inSampleSize * 2) >= width
				&& options.outHeight / (options.inSampleSize * 2) >= height) {
			options.inSampleSize *= 2;
		}
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}
}
