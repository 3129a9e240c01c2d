// Stand-in for XXPermissions (com.hjq:xxpermissions): checks runtime permissions (and all-files
// access) and requests the missing ones through a headless fragment that receives the result.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    static final String MANAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private static boolean scopedStorage;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static void setScopedStorage(boolean scoped) {
        scopedStorage = scoped;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String p : permissions) {
            if (!isGranted(activity, p)) missing.add(p);
        }
        if (missing.isEmpty()) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        List<String> runtime = new ArrayList<>();
        boolean settings = false;
        for (String p : missing) {
            if (!MANAGE.equals(p)) {
                runtime.add(p);
            } else if (Build.VERSION.SDK_INT >= 30) {
                settings = true;
            } else {
                runtime.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                runtime.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        if (activity instanceof FragmentActivity) {
            PermissionFragment.request((FragmentActivity) activity, permissions, runtime, settings, callback);
        } else { // no fragment manager to get the result back: ask, and report the current state
            ActivityCompat.requestPermissions(activity, runtime.toArray(new String[0]), 1025);
            callback.onDenied(missing, false);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        for (String p : names) {
            if (MANAGE.equals(p)) {
                if (Build.VERSION.SDK_INT >= 30) {
                    if (!isStorageManager(context)) return false;
                } else if (!isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    return false;
                }
            } else if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean isStorageManager(Context context) {
        try {
            return Environment.isExternalStorageManager();
        } catch (RuntimeException e) { // no package known for our uid (e.g. under Robolectric)
            return ContextCompat.checkSelfPermission(context, MANAGE) == PackageManager.PERMISSION_GRANTED;
        }
    }
}
