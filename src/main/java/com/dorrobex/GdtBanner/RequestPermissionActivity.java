/*
 * Asks for three permissions as soon as the activity is created, then finishes with RESULT_OK and
 * a "status" extra once the answer comes back. The request code used in onCreate returns to
 * onRequestPermissionsResult, which passes it with the answers to the parser.
 */
package com.dorrobex.GdtBanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.uzmap.pkg.permission.Permission;
import com.uzmap.pkg.permission.PermissionResults;
import com.uzmap.pkg.permission2.PermissionRequester;
import com.uzmap.pkg.permission2.PermissionResultParser;

/**
 * Asks the permissions that the ads need and finishes with RESULT_OK and the extra "status": true
 * when none was denied.
 */
public class RequestPermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

	/**
	 * Request code sent with the permissions; the host's answer carries it back into
	 * onRequestPermissionsResult.
	 */
	static final int REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PermissionRequester.forActivity(this).request(REQUEST_CODE,
				Permission.READ_PHONE_STATE.getPermission(),
				Permission.WRITE_EXTERNAL_STORAGE.getPermission(),
				Permission.ACCESS_FINE_LOCATION.getPermission());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		PermissionResults results = PermissionResultParser.parseResults(requestCode, permissions, grantResults);
		Intent data = new Intent();
		// An empty list of denied permissions gives true; a single denial gives false.
		data.putExtra("status", results.getDeniedPermissions().isEmpty());
		setResult(RESULT_OK, data);
		// Finishing after setResult delivers the intent to the activity that started this one for
		// a result.
		finish();
	}
}
