// Stand-in for the ad SDK, which cannot run here: not a rebuild, it only lets the ad flow run.
// Shown and closed at once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTRewardVideoAd {

    /**
     * Only show and close exist here; the SDK's listener also reports rewards.
     */
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private RewardAdInteractionListener listener;

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onAdClose();
    }
}
