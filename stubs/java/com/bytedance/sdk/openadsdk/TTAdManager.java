// Stand-in for the ad SDK, which cannot run here: not a rebuild, it only lets the ad flow run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
