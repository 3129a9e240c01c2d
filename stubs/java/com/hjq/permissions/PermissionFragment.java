// Stand-in for XXPermissions (com.hjq:xxpermissions): headless fragment that opens the all-files
// access settings if needed, then asks for the runtime permissions and reports granted/denied
// lists to the callback when the result arrives.
package com.hjq.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private static final int REQUEST_CODE = 1025;

    private List<String> all;
    private List<String> runtime;
    private boolean settings;
    private OnPermissionCallback callback;

    static void request(FragmentActivity activity, List<String> all, List<String> runtime,
                        boolean settings, OnPermissionCallback callback) {
        PermissionFragment f = new PermissionFragment();
        f.all = new ArrayList<>(all);
        f.runtime = runtime;
        f.settings = settings;
        f.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(f, "xx_permissions").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (callback == null || runtime == null) return;
        if (settings) { // first resume: open the settings screen, continue when the user comes back
            settings = false;
            startActivity(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + requireContext().getPackageName())));
        } else if (runtime.isEmpty()) {
            report();
        } else {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
            runtime = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) report();
    }

    private void report() {
        OnPermissionCallback cb = callback;
        callback = null;
        if (cb == null || !isAdded()) return;
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String p : all) {
            (XXPermissions.isGranted(requireContext(), p) ? granted : denied).add(p);
        }
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (!granted.isEmpty()) cb.onGranted(granted, denied.isEmpty());
        if (!denied.isEmpty()) cb.onDenied(denied, false);
    }
}
