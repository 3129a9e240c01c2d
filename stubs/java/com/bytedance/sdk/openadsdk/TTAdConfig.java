// Stand-in for the ad SDK, which cannot run here: not a rebuild, it only lets the ad flow run.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    public static class Builder {
        /**
         * The id is dropped here, whereas the SDK keeps it.
         */
        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
