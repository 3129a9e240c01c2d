// Stand-in for the ad SDK, which cannot run here: not a rebuild, it only lets the ad flow run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class TTAdSdk {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }

    private static TTAdManager manager;

    public static boolean isInitSuccess() {
        // This is true once init is called, before success is posted, unlike the SDK.
        return manager != null;
    }

    /**
     * Always succeeds.
     */
    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager();
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
