// Stands in for XXPermissions 18.x (com.hjq.permissions, getActivity/XXPermissions), which no registry
// here serves: asks Android for runtime permissions and calls back with the result.
package com.hjq.permissions;

/** Told, on return from the app's settings page, whether the permissions are now granted. */
public interface OnPermissionPageCallback {
    void onGranted();

    default void onDenied() {
    }
}
