package com.uzmap.pkg.uzkit.deviceinfo;

public final class StringUtils {

	public static boolean isEmpty(String text) {
		return text == null || text.length() == 0;
	}

	/**
	 * Hides the library's own strings from a reader. This copy decodes nothing: it returns its
	 * argument as it is.
	 */
	public static String decode(String text) {
		return text;
	}
}
