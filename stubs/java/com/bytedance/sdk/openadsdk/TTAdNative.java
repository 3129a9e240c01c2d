/*
 * Stand-in for the ad SDK (com.bytedance.sdk.openadsdk), which cannot run here. Not a rebuild:
 * it only lets the app's ad flow run. Every load succeeds with a plain ad; an ad without a code id fails.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public final class TTAdNative {

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    private static final int NO_AD = 20001;

    private static boolean noCode(AdSlot slot) {
        return TextUtils.isEmpty(slot.getCodeId());
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        handler.post(() -> {
            if (noCode(slot)) listener.onError(NO_AD, "no code id");
            else listener.onSplashAdLoad(new TTSplashAd(context));
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        handler.post(() -> {
            if (noCode(slot)) listener.onError(NO_AD, "no code id");
            else listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        handler.post(() -> {
            if (noCode(slot)) listener.onError(NO_AD, "no code id");
            else listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        handler.post(() -> {
            if (noCode(slot)) listener.onError(NO_AD, "no code id");
            else listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
        });
    }
}
