/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot run here. Not a rebuild:
 * it only lets the app's ad flow run. Shown and closed at once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public final class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdClose();
    }

    private FullScreenVideoAdInteractionListener listener;

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onAdClose();
    }
}
