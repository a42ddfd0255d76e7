/*
 * Thin static wrappers over android.util.Log, one per level. The one-argument warn logs under the
 * fixed tag acw.
 */
package com.uzmap.pkg.util;

import android.util.Log;

public class Logger {
	
	public static void warn(String message) {
		warn("acw", message);
	}
	
	public static void info(String tag, String message) {
		Log.i(tag, message);
	}
	
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
	
	public static void warn(String tag, String message) {
		Log.w(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}

}
