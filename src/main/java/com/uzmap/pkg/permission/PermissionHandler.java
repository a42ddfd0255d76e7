/*
 * Bridges a permission request and its requester: subclasses supply the requesting Activity and
 * receive outcomes through dispatchResult, and a results object can also be stored on the handler.
 */
package com.uzmap.pkg.permission;

import android.app.Activity;

public abstract class PermissionHandler {

    private PermissionResults results;

    public void setResults(PermissionResults results) {
        this.results = results;
    }

    public PermissionResults getResults() {
        return results;
    }

    /**
     * 权限申请回调
     */
    public abstract void dispatchResult(int requestCode, PermissionResults results);

    /**
     * 获取授权申请者的 {@link Activity}
     *
     * @return {@link Activity}
     */
    public abstract Activity getActivity();
}
