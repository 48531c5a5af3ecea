// Stands in for XXPermissions 18.x (com.hjq.permissions, getActivity/XXPermissions), which no registry
// here serves: asks Android for runtime permissions and calls back with the result.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private final Context context;
    private final Fragment fragment;
    private final List<String> permissions = new ArrayList<>();
    private OnPermissionInterceptor interceptor;

    private XXPermissions(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context, null);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.getContext(), fragment);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    public XXPermissions interceptor(OnPermissionInterceptor interceptor) {
        this.interceptor = interceptor;
        return this;
    }

    public void request(OnPermissionCallback callback) {
        // For with(Context), this stub needs the context itself to be an Activity and throws
        // ClassCastException otherwise. The library unwraps ContextWrapper layers to find the
        // Activity.
        Activity activity = fragment != null ? fragment.getActivity() : (Activity) context;
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;
        OnPermissionInterceptor steps = interceptor != null ? interceptor : new OnPermissionInterceptor() {
        };
        List<String> all = new ArrayList<>(permissions);
        if (isGranted(activity, all.toArray(new String[0]))) {
            steps.grantedPermissionRequest(activity, all, all, true, callback);
            steps.finishPermissionRequest(activity, all, true, callback);
            return;
        }
        steps.launchPermissionRequest(activity, all, callback);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (!Environment.isExternalStorageManager()) return false;
            } else if (context.checkSelfPermission(runtimeName(permission)) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean isGranted(Context context, List<String> permissions) {
        return isGranted(context, permissions.toArray(new String[0]));
    }

    /** Opens the app's settings page; on return the callback hears whether all are granted. */
    public static void startPermissionActivity(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment.openSettings(activity, permissions, callback);
    }

    /** The name Android knows on this version: newer permissions fall back to the storage read. */
    static String runtimeName(String permission) {
        if (Permission.READ_MEDIA_IMAGES.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return Permission.READ_EXTERNAL_STORAGE;
        }
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return Permission.READ_EXTERNAL_STORAGE;
        }
        return permission;
    }
}
