package com.uzmap.pkg.statusbar;

import android.os.Build;

import com.uzmap.pkg.util.ClassUtil;

/**
 * Tells the vendor systems whose status bars need their own calls.
 */
public final class RomUtil {

	private static final String MIUI_VERSION_NAME = "ro.miui.ui.version.name";

	public static boolean isMiui() {
		return getSystemProperty(MIUI_VERSION_NAME).length() > 0;
	}

	/**
	 * The major MIUI version, for example 9 for "V9"; -1 when it can't be read.
	 */
	public static int getMiuiVersionCode() {
		String name = getSystemProperty(MIUI_VERSION_NAME);
		try {
			return Integer.parseInt(name.replaceFirst("^[vV]", "").split("\\.")[0]);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	public static boolean isMeizu() {
		return "meizu".equalsIgnoreCase(Build.MANUFACTURER)
				|| (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"));
	}

	private static String getSystemProperty(String key) {
		try {
			Class<?> properties = ClassUtil.loadClass("android.os.SystemProperties");
			Object value = properties.getMethod("get", String.class, String.class).invoke(null, key, "");
			return value == null ? "" : (String) value;
		} catch (Exception e) {
			return "";
		}
	}
}
