package com.uzmap.pkg.permission2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import com.uzmap.pkg.util.MainThread;

/**
 * Requester used below API 23, where permissions are granted at install time: nothing is asked, and
 * the installed state is handed to the host, as ActivityCompat.requestPermissions does there.
 */
class LegacyPermissionRequester<T> extends PermissionRequester<T> {

	public LegacyPermissionRequester(T host) {
		super(host);
	}

	@Override
	public void requestPermissions(final int requestCode, final String... perms) {
		final Activity activity = (Activity) getHost();
		final int[] grantResults = new int[perms.length];
		PackageManager packageManager = activity.getPackageManager();
		for (int i = 0; i < perms.length; i++) {
			grantResults[i] = packageManager.checkPermission(perms[i], activity.getPackageName());
		}
		if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
			MainThread.post2(new Runnable() {
				@Override
				public void run() {
					((ActivityCompat.OnRequestPermissionsResultCallback) activity)
							.onRequestPermissionsResult(requestCode, perms, grantResults);
				}
			});
		}
	}

	@Override
	public boolean shouldShowRationale(String perm) {
		return false;
	}
}
