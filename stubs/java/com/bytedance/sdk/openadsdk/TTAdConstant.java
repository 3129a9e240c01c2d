// Stand-in for the ad SDK, which cannot run here: not a rebuild, it only lets the ad flow run.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int DOWNLOAD_TYPE_NO_POPUP = 0;
    public static final int DOWNLOAD_TYPE_POPUP = 1;
    public static final int INTERACTION_TYPE_BROWSER = 2;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
