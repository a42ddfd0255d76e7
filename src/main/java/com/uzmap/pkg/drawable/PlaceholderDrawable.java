/*
 * ColorDrawable that paints a single colour. createDefault uses DEFAULT_COLOR, which is copied
 * from ViewUtil.defaultColor once, when the class initialises.
 */
package com.uzmap.pkg.drawable;

import android.graphics.drawable.ColorDrawable;

import com.uzmap.pkg.uzcore.external.ViewUtil;

public class PlaceholderDrawable extends ColorDrawable {
	
	static int DEFAULT_COLOR = ViewUtil.defaultColor;

	public PlaceholderDrawable() {
		super();
	}
	
	public PlaceholderDrawable(int color) {
		super(color);
	}
	
	public static PlaceholderDrawable createDefault() {
		return new PlaceholderDrawable(DEFAULT_COLOR);
	}
}
