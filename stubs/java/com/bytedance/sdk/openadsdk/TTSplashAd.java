/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot run here. Not a rebuild:
 * it only lets the app's ad flow run. The splash is a plain view that counts down 3 s, then
 * reports onAdTimeOver; a tap on it reports onAdSkip.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final TextView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdInteractionListener listener;
    private int secondsLeft = 3;

    TTSplashAd(Context context) {
        view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(24);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.parseColor("#FF3F51B5"));
        view.setOnClickListener(v -> end(true));
        tick();
    }

    private void tick() {
        view.setText("广告 " + secondsLeft + "  点击跳过");
    }

    private void end(boolean skipped) {
        if (listener == null) {
            return;
        }
        AdInteractionListener l = listener;
        listener = null;
        handler.removeCallbacksAndMessages(null);
        if (skipped) {
            l.onAdSkip();
        } else {
            l.onAdTimeOver();
        }
    }

    public View getSplashView() {
        return view;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        listener.onAdShow(view, getInteractionType());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                secondsLeft--;
                tick();
                if (secondsLeft > 0) {
                    handler.postDelayed(this, 1000);
                } else {
                    end(false);
                }
            }
        }, 1000);
    }
}
