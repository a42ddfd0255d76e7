/*
 * Abstract base for asking for permissions on behalf of a host object. forActivity chooses an
 * implementation by platform level. Subclasses supply the request and the rationale check, and the
 * permanent-denial helpers are built on that check.
 */
package com.uzmap.pkg.permission2;

import android.app.Activity;
import android.os.Build;

import java.util.List;

public abstract class PermissionRequester<T> {
	
	public static PermissionRequester<? extends Activity> forActivity(Activity host) {
		PermissionRequester<? extends Activity> requester;
		// Below API 23 (Android M), permissions are granted at install time, so the legacy
		// requester class is used there.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			requester = new LegacyPermissionRequester<Activity>(host);
		} else {
			requester = new ActivityPermissionRequester(host);
		}
		return requester;
	}
	
	private T host;
	
	public PermissionRequester(T host) {
		this.host = host;
	}
	
	public void request(int requestCode, String... perms) {
		requestPermissions(requestCode, perms);
	}
	
	public abstract void requestPermissions(int requestCode, String... perms);
	
	public abstract boolean shouldShowRationale(String perm);
	
	public boolean hasPermanentlyDenied(List<String> perms) {
		// Returns true at the first permission that counts as permanently denied; an empty list
		// returns false.
		for (String deniedPermission : perms) {
			if (isPermanentlyDenied(deniedPermission)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 已经被永远拒绝，包含安装时被拒绝，或被拒绝并勾选了不再询问
	 */
	public boolean isPermanentlyDenied(String perm) {
		return !shouldShowRationale(perm);
	}

	/***
	 * 返回拥有权限请求的对象，如Activity
	 */
	public T getHost() {
		return host;
	}
}
