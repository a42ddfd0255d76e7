/*
 * Turns the arrays delivered to a permission-result callback into a PermissionResults object. Each
 * permission is paired with the grant result at the same index.
 */
package com.uzmap.pkg.permission2;

import android.content.pm.PackageManager;

import com.uzmap.pkg.permission.Permission;
import com.uzmap.pkg.permission.PermissionResults;

public final class PermissionResultParser {
	static final String[] EMPTY_PERMISSIONS = new String[0];

	public static final PermissionResults parseResults(int requestCode, String[] permissions, int[] grantResults) {
		PermissionResults results = new PermissionResults();
		// grantResults must be at least as long as permissions, or indexing it throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < permissions.length; i++) {
			String permission = permissions[i];
			String group = Permission.getGroupByPermission(permission);
			if (group != null) {
				// Permissions with no known group are dropped.
				results.addEntry(permission, grantResults[i] == PackageManager.PERMISSION_GRANTED, group);
			}
		}
		// Stored so callers can tell which request these results answer.
		results.requestCode = requestCode;
		return results;
	}
	
}
