/*
 * Looks up classes by name through Class.forName and turns any Exception into null or false.
 * hasMultidex uses this to test whether the support MultiDex class is on the classpath.
 */
package com.uzmap.pkg.util;

public final class ClassUtil {
	
	public static Class<?> loadClass(String className) {
		Class<?> clz = null;
		try {
			clz = Class.forName(className);
		} catch (Exception e) {
			//do nothing
		}
		return clz;
	}
	
	public static boolean isClassPresent(String className) {
		return loadClass(className) != null;
	}

	public static boolean hasMultidex() {
		return isClassPresent("android.support.multidex.MultiDex");
	}
}
