/*
 * Reads the screen's width and height in pixels from the context's display metrics, each through
 * its own method.
 */
package com.dorrobex.GdtBanner;

import android.content.Context;

public class GetDeviceInfo {

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
