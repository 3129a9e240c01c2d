// Stand-in for the UC crash SDK's CrashApi (the real one needs a native library): keeps custom info only.
package com.uc.crashsdk.export;

import android.os.Bundle;

public final class CrashApi {
    private static final CrashApi INSTANCE = new CrashApi();
    private final Bundle customInfo = new Bundle();

    private CrashApi() {}

    public static CrashApi getInstance() { return INSTANCE; }

    public synchronized void updateCustomInfo(Bundle info) {
        if (info != null) customInfo.putAll(info);
    }
}
