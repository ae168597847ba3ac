package com.gun0912.tedpermission;

import android.content.Context;

import com.gun0912.tedpermission.provider.TedPermissionProvider;

/**
 * STAND-IN for TedPermission 2.x's entry class (not served): with(Context) builds the request on
 * the served 3.3.0 PermissionBuilder, whose activity checks, asks and calls the listener.
 */
public class TedPermission {

    public static Builder with(Context context) {
        TedPermissionProvider.context = context.getApplicationContext();
        return new Builder();
    }

    public static class Builder extends PermissionBuilder<Builder> {

        public void check() {
            checkPermissions();
        }
    }
}
