// Stand-in for the hybrid-app engine, which can't be had: its string helpers, colour parsing among them.
package com.uzmap.pkg.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

	private static final Pattern HEX = Pattern.compile("#([0-9a-fA-F]{3}|[0-9a-fA-F]{6}|[0-9a-fA-F]{8})");
	private static final Pattern RGB = Pattern.compile(
			"rgba?\\(\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*(?:,\\s*(\\d*\\.?\\d+)\\s*)?\\)");

	public static boolean isEmpty(CharSequence text) {
		return text == null || text.length() == 0;
	}

	public static boolean isColor(String text) {
		try {
			parseColor(text);
			return true;
		} catch (IllegalArgumentException e) {
			return false;
		}
	}

	/** #rgb, #rrggbb, #aarrggbb, rgb(r,g,b) or rgba(r,g,b,a) with a from 0 to 1, as an ARGB int. */
	public static int parseColor(String text) {
		String color = text.trim();
		Matcher hex = HEX.matcher(color);
		if (hex.matches()) {
			String digits = hex.group(1);
			if (digits.length() == 3) {
				digits = digits.replaceAll("(.)", "$1$1");
			}
			long value = Long.parseLong(digits, 16);
			return (int) (digits.length() == 6 ? value | 0xFF000000L : value);
		}
		Matcher rgb = RGB.matcher(color);
		boolean alpha = color.startsWith("rgba");
		if (rgb.matches() && alpha == (rgb.group(4) != null)) {
			int r = channel(rgb.group(1));
			int g = channel(rgb.group(2));
			int b = channel(rgb.group(3));
			float a = alpha ? Float.parseFloat(rgb.group(4)) : 1f;
			if (a > 1f) {
				throw new IllegalArgumentException("Alpha out of range: " + text);
			}
			return (Math.round(a * 255) << 24) | (r << 16) | (g << 8) | b;
		}
		throw new IllegalArgumentException("Not a colour: " + text);
	}

	private static int channel(String digits) {
		int value = Integer.parseInt(digits);
		if (value > 255) {
			throw new IllegalArgumentException("Colour channel out of range: " + digits);
		}
		return value;
	}
}
