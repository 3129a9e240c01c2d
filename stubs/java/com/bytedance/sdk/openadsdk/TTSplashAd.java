// Stand-in for the ad SDK, which cannot run here: not a rebuild, it only lets the ad flow run.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A plain view that ends after 3 s with onAdTimeOver, or with onAdSkip when tapped.
 */
public final class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setText("广告 3 秒  点击跳过");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#FF3F51B5"));
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        // The type is fixed here; the SDK returns each ad's own type.
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    /**
     * The body is empty here; the SDK reports download progress to this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        listener.onAdShow(view, getInteractionType());
        handler.postDelayed(listener::onAdTimeOver, 3000);
        view.setOnClickListener(v -> {
            handler.removeCallbacksAndMessages(null);
            listener.onAdSkip();
        });
    }
}
