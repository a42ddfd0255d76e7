package com.uzmap.pkg.permission2;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

/**
 * Requester used below API 23, where permissions are granted at install time: nothing is asked.
 * There ActivityCompat.requestPermissions hands the installed state to the host on the main thread.
 */
class LegacyPermissionRequester<T> extends PermissionRequester<T> {

	public LegacyPermissionRequester(T host) {
		super(host);
	}

	@Override
	public void requestPermissions(int requestCode, String... perms) {
		ActivityCompat.requestPermissions((Activity) getHost(), perms, requestCode);
	}

	@Override
	public boolean shouldShowRationale(String perm) {
		return false;
	}
}
