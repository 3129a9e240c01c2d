/*
 * Loads and shows the ad SDK's reward videos, full-screen videos, dialog-style full-screen ads and
 * express banners for the activity last passed to setActivity. Every load and show uses that
 * activity, so setActivity must come first. Each show method gets a TTAdNative from adNative().
 * When the SDK did not start, video and dialog requests report a close at once and banners show
 * nothing. Show counts live in AdConfig's static counters, which rise in onAdShow. Closes and
 * failures become EventBus posts, so callers wait for an event rather than a return value.
 */
package get.voice.device.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Shows the ads for the screen set with setActivity, with the ids in AdConfig. When a video ad
 * closes or cannot show, ADCloseEvent is posted, for a dialog ad ADDialogCloseEvent, so the screen
 * that asked goes on.
 */
public class AdManager {

    /**
     * Created lazily on the first getInstance call; the single instance keeps the last activity
     * across screens.
     */
    private static AdManager instance;
    private Activity activity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Returns this so a show call can be chained. The activity is both what the native loader is
     * created with and where videos are shown.
     */
    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Null until the launcher has started the SDK.
     */
    private TTAdNative adNative() {
        // A new loader is created on every call, bound to the current activity, rather than kept.
        return TTAdSdk.isInitSuccess() ? TTAdManagerHolder.get().createAdNative(activity) : null;
    }

    private static void videoClosed() {
        EventBus.getDefault().post(new ADCloseEvent());
    }

    private static void dialogClosed() {
        EventBus.getDefault().post(new ADDialogCloseEvent());
    }

    /**
     * 激励视频, with AdConfig.rewardAmount as the reward.
     */
    public void showVideoAd() {
        TTAdNative adNative = adNative();
        // Without a started SDK the waiting screen still gets its ADCloseEvent, so it is not left
        // waiting for a video that will never come.
        if (adNative == null) {
            videoClosed();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AdConfig.getVideoCodeId()).setRewardAmount(AdConfig.rewardAmount).build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure counts as a close for the same reason.
                videoClosed();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        // Counted when shown, not when closed, so a video that is shown and then
                        // dismissed still counts.
                        AdConfig.showVideoCount++;
                    }

                    @Override
                    public void onAdClose() {
                        videoClosed();
                    }
                });
                // The activity field is read when the load finishes, so a setActivity call in
                // between changes where the video shows.
                ad.showRewardVideoAd(activity);
            }
        });
    }

    /**
     * 全屏视频, reported as a video ad close.
     */
    public void showVideoAd1() {
        loadFullVideoAd(true);
    }

    /**
     * 全屏视频; with notifyClose false no screen waits for its close.
     */
    public void loadFullVideoAd(boolean notifyClose) {
        // closed is always run by showFullScreen; the no-op means nothing is posted when
        // notifyClose is false.
        Runnable closed = notifyClose ? AdManager::videoClosed : () -> { };
        // Full-screen videos share the video code id and the video counter with the reward video.
        showFullScreen(AdConfig.getVideoCodeId(), () -> AdConfig.showVideoCount++, closed);
    }

    /**
     * 插屏弹窗, none once AdConfig.dialogAdAmount of them were shown since launch.
     */
    public void loadDialogAdNew() {
        // With showDialogAdCount at 3 and dialogAdAmount 3, no ad loads, but ADDialogCloseEvent is
        // still posted so the caller goes on. A limit of 0 turns dialog ads off entirely.
        if (AdConfig.showDialogAdCount >= AdConfig.dialogAdAmount) {
            dialogClosed();
            return;
        }
        // The counter only rises in onAdShow, so failed loads do not use up the limit.
        showFullScreen(AdConfig.getDialogCodeId(), () -> AdConfig.showDialogAdCount++, AdManager::dialogClosed);
    }

    /**
     * closed runs when the ad closes or cannot show.
     */
    private void showFullScreen(String codeId, Runnable shown, Runnable closed) {
        TTAdNative adNative = adNative();
        if (adNative == null) {
            closed.run();
            return;
        }
        adNative.loadFullScreenVideoAd(new AdSlot.Builder().setCodeId(codeId).build(), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // Load errors run closed just like a normal close, so callers see one outcome
                // either way.
                closed.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        shown.run();
                    }

                    @Override
                    public void onAdClose() {
                        closed.run();
                    }
                });
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    public void showBannerBottom(ViewGroup container) {
        // Fixed at 60 dp high and the full screen width.
        showBanner(container, AdConfig.getBannerCodeId(), 60);
    }

    /**
     * Uses the 600x150 id when there is one.
     */
    public void showBannerMiddle(ViewGroup container) {
        String codeId = AdConfig.getBannerCodeId_600x150();
        // TextUtils.isEmpty covers both null and empty ids. The height is a quarter of the width,
        // matching the 600x150 ratio: on a 360 dp wide screen the slot is 360 by 90 dp.
        showBanner(container, TextUtils.isEmpty(codeId) ? AdConfig.getBannerCodeId() : codeId,
                UIUtils.getScreenWidthDp(activity) / 4);
    }

    private void showBanner(ViewGroup container, String codeId, float heightDp) {
        TTAdNative adNative = adNative();
        if (adNative == null) {
            // Banners post no event, so with no SDK the container is left as it is.
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), heightDp).build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // A failed banner load leaves whatever the container already holds.
            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Clearing first makes a repeat call replace the old banner instead of stacking a
                // second one; only the first returned ad is added.
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
            }
        });
    }
}
