package com.uzmap.pkg.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;

import com.uzmap.pkg.common.util.StringUtil;
import com.uzmap.pkg.uzcore.AppConfig;
import com.uzmap.pkg.uzcore.ScreenInfo;
import com.uzmap.pkg.uzcore.external.UzResourceCache;
import com.uzmap.pkg.uzcore.external.ViewUtil;

/**
 * Drawable load utility
 */
public final class DrawableFactory {

	/***
	 * Load a bitmap drawable from res path
	 * @param res path of the image
	 * @return bitmap drawable, placeholder drawable, or null when the image can't be loaded below Android N
	 */
	public static Drawable loadDrawable(String res) {
		Drawable drawable = null;
		// An empty path means inherit and yields the default placeholder.
		if (!StringUtil.isEmpty((CharSequence) res)) {
			int vwidth = ScreenInfo.get().width;
			int vheight = ScreenInfo.get().height;
			
			// The image is loaded with the screen width and height as its target size.
			Bitmap bitmap = UzResourceCache.get().getImage(res, vwidth, vheight);
			if (bitmap != null) {
				// TOP gravity keeps the bitmap anchored to the top edge when it is drawn.
				drawable = new GravityBitmapDrawable(AppConfig.getInstance().getContext().getResources(), bitmap);
				((GravityBitmapDrawable)drawable).setGravity(Gravity.TOP);
			} else if (ViewUtil.sdkInt >= Build.VERSION_CODES.N) {
				// Only from Android N on does a failed load fall back to the placeholder. Below
				// that the result stays null.
				drawable = defaultDrawable();
			}
		} else {
			//inherit
			drawable = defaultDrawable();
		}
		return drawable;
	}
	
	/***
	 * Load a color drawable from color path
	 * @param res color string with, like rgb(), rgba(), #ccc, etc...
	 * @return color drawable, default drawable when res is empty, or null when res is not a color
	 */
	public static Drawable loadColorDrawable(String res) {
		Drawable drawable = null;
		if (!StringUtil.isEmpty((CharSequence) res)) {
			// A non-empty string that is not a color leaves the result null. No placeholder is
			// used.
			if (StringUtil.isColor(res)) {
				int color = StringUtil.parseColor(res);
				drawable = new PlaceholderDrawable(color);
			}
		} else {
			//inherit
			drawable = defaultDrawable();
		}
		return drawable;
	}
	
	public static Drawable defaultDrawable() {
		return PlaceholderDrawable.createDefault();
	}

	
}
