// Stand-in for XXPermissions (com.hjq): checks and requests runtime permissions.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Each request is a headless fragment: it asks when added and reports the result. */
public final class XXPermissions extends Fragment {
    private static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private final List<String> permissions = new ArrayList<>();
    private FragmentActivity host;
    private OnPermissionCallback callback;

    /**
     * This does nothing here; the library uses it to know whether the app handles scoped storage.
     */
    public static void setScopedStorage(boolean scoped) {
    }

    public static XXPermissions with(FragmentActivity activity) {
        XXPermissions request = new XXPermissions();
        request.host = activity;
        return request;
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        this.callback = callback;
        host.getSupportFragmentManager().beginTransaction().add(this, "xx_permissions").commitAllowingStateLoss();
    }

    /** All-files access (Android 11+) is granted in the settings; here it is only checked. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) return; // recreated: nobody to report to
        List<String> missing = new ArrayList<>();
        for (String name : permissions) {
            if (!isGranted(host, name)) missing.add(MANAGE.equals(name) ? Manifest.permission.WRITE_EXTERNAL_STORAGE : name);
        }
        requestPermissions(missing.toArray(new String[0]), 1025);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] names, int[] results) {
        if (callback == null) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String name : permissions) {
            (isGranted(host, name) ? granted : denied).add(name);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) callback.onGranted(granted, denied.isEmpty());
        // The never flag is always false here; the library sets it when a permission is denied for
        // good.
        if (!denied.isEmpty()) callback.onDenied(denied, false);
    }

    public static boolean isGranted(Context context, String... names) {
        for (String name : names) {
            if (!check(context, name)) return false;
        }
        return true;
    }

    private static boolean check(Context context, String name) {
        if (MANAGE.equals(name) && Build.VERSION.SDK_INT < 30) name = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (MANAGE.equals(name)) {
            try {
                return Environment.isExternalStorageManager();
            } catch (RuntimeException e) {
                // no package for our uid, as under Robolectric
            }
        }
        return ContextCompat.checkSelfPermission(context, name) == PackageManager.PERMISSION_GRANTED;
    }
}
