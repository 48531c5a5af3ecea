// Stands in for XXPermissions 18.x (com.hjq.permissions, getActivity/XXPermissions), which no registry
// here serves: asks Android for runtime permissions and calls back with the result.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/** A view-less fragment that asks Android (or opens the settings page) and hears the answer. */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private List<String> permissions;
    private OnPermissionInterceptor interceptor;
    private OnPermissionCallback callback;
    private OnPermissionPageCallback pageCallback;

    static void request(Activity activity, List<String> permissions, OnPermissionInterceptor interceptor,
                        OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.interceptor = interceptor;
        fragment.callback = callback;
        fragment.attachTo(activity);
    }

    static void openSettings(Activity activity, List<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.pageCallback = callback;
        fragment.attachTo(activity);
    }

    /**
     * This stub casts the activity to FragmentActivity and adds an AndroidX fragment, so a plain
     * Activity throws ClassCastException here. The library adds a platform fragment instead and
     * works with any Activity.
     */
    private void attachTo(Activity activity) {
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(this, null).commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (permissions == null) {
            // Made again by the system after the process was restored: nobody waits for it.
            detach();
        } else if (pageCallback != null) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", requireContext().getPackageName(), null));
            startActivityForResult(intent, REQUEST_CODE);
        } else {
            String[] names = new String[permissions.size()];
            for (int i = 0; i < names.length; i++) names[i] = XXPermissions.runtimeName(permissions.get(i));
            // MANAGE_EXTERNAL_STORAGE on Android 11 and up also goes through requestPermissions
            // here, which does not grant it because it is not a runtime permission. The library
            // sends such special permissions to their own settings page instead.
            requestPermissions(names, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != REQUEST_CODE || pageCallback == null) return;
        boolean granted = XXPermissions.isGranted(requireContext(), permissions);
        detach();
        if (granted) pageCallback.onGranted();
        else pageCallback.onDenied();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
        if (requestCode != REQUEST_CODE || interceptor == null) return;
        Activity activity = requireActivity();
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        for (int i = 0; i < permissions.size(); i++) {
            if (i < results.length && results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions.get(i));
            } else {
                denied.add(permissions.get(i));
                if (!activity.shouldShowRequestPermissionRationale(XXPermissions.runtimeName(permissions.get(i)))) {
                    doNotAskAgain = true;
                }
            }
        }
        detach();
        if (!denied.isEmpty()) {
            interceptor.deniedPermissionRequest(activity, permissions, denied, doNotAskAgain, callback);
        }
        if (!granted.isEmpty()) {
            interceptor.grantedPermissionRequest(activity, permissions, granted, denied.isEmpty(), callback);
        }
        interceptor.finishPermissionRequest(activity, permissions, false, callback);
    }

    private void detach() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
