/*
 * BitmapDrawable subclass that adds no behaviour; its constructor passes the resources and bitmap
 * straight through.
 */
package com.uzmap.pkg.drawable;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

public class GravityBitmapDrawable extends BitmapDrawable {

	public GravityBitmapDrawable(Resources res, Bitmap bitmap) {
		super(res, bitmap);
	}

}
