// Stands in for XXPermissions 18.x (com.hjq.permissions, getActivity/XXPermissions), which no registry
// here serves: asks Android for runtime permissions and calls back with the result.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** all: every permission asked for was granted. */
    void onGranted(List<String> permissions, boolean all);

    /** doNotAskAgain: Android will not show its prompt again; only the settings page can grant. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
