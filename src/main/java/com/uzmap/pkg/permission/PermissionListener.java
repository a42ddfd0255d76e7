/*
 * Callback pair that reports, per request code, which permission strings were granted and which
 * were denied.
 */
package com.uzmap.pkg.permission;

import java.util.List;

public interface PermissionListener {

    void onPermissionsGranted(int requestCode, List<String> results);

    void onPermissionsDenied(int requestCode, List<String> results);

}
