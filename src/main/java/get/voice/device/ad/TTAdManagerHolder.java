/*
 * Builds the SDK config from AdConfig's app id and the app_name string, and starts the SDK with
 * the caller's callback. get() returns the SDK's shared manager, from which AdManager creates
 * loaders.
 */
package get.voice.device.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import get.voice.device.App;
import get.voice.device.R;

/**
 * Starts the ad SDK with the app id from AdConfig and hands out its manager.
 */
public class TTAdManagerHolder {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(TTAdSdk.InitCallback callback) {
        TTAdConfig config = new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.getContext().getString(R.string.app_name))
                .build();
        // The outcome arrives through the callback; AdManager checks isInitSuccess before each
        // use.
        TTAdSdk.init(App.getContext(), config, callback);
    }
}
