/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot run here. Not a rebuild:
 * it only lets the app's ad flow run. Init always succeeds.
 */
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
        return manager != null;
    }

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        manager = new TTAdManager();
        new Handler(Looper.getMainLooper()).post(callback::success);
    }

    public static TTAdManager getAdManager() {
        return manager;
    }
}
