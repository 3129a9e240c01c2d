/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot run here. Not a rebuild:
 * it only lets the app's ad flow run.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
