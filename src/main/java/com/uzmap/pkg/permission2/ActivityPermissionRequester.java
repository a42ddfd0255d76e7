/*
 * Permission requester for an Activity host. Requests and rationale checks go directly to
 * ActivityCompat, using the stored host.
 */
package com.uzmap.pkg.permission2;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;

class ActivityPermissionRequester extends PermissionRequester<Activity> {
	
	public ActivityPermissionRequester(Activity host) {
		super(host);
	}

	@Override
	public void requestPermissions(int requestCode, String... perms) {
		ActivityCompat.requestPermissions(getHost(), perms, requestCode);
	}
	
	@Override
	public boolean shouldShowRationale(String perm) {
		return ActivityCompat.shouldShowRequestPermissionRationale(getHost(), perm);
	}

}
