package get.voice.device.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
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
 * Loads and shows the ads for the screen set with setActivity, using the ids in AdConfig. When a
 * video ad closes or cannot show, ADCloseEvent is posted; for a dialog ad ADDialogCloseEvent, so
 * the screen that asked goes on.
 */
public class AdManager {

    private static AdManager instance;
    private Activity activity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /**
     * Null until the SDK has been started by the launcher.
     */
    private TTAdNative adNative() {
        return TTAdSdk.isInitSuccess() ? TTAdManagerHolder.get().createAdNative(activity) : null;
    }

    private void postVideoClose() {
        EventBus.getDefault().post(new ADCloseEvent());
    }

    /**
     * 激励视频, with AdConfig.rewardAmount as the reward.
     */
    public void showVideoAd() {
        TTAdNative adNative = adNative();
        if (adNative == null) {
            postVideoClose();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getVideoCodeId())
                .setRewardAmount(AdConfig.rewardAmount)
                .build();
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(AdConfig.AD_LOG_TAG, "reward video: " + message);
                postVideoClose();
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                ad.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        AdConfig.showVideoCount++;
                    }

                    @Override
                    public void onAdClose() {
                        postVideoClose();
                    }
                });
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
     * 全屏视频; notifyClose false shows it without reporting its close (no screen waits for it).
     */
    public void loadFullVideoAd(boolean notifyClose) {
        loadFullScreen(AdConfig.getVideoCodeId(), new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdConfig.showVideoCount++;
            }

            @Override
            public void onAdClose() {
                if (notifyClose) {
                    postVideoClose();
                }
            }
        }, notifyClose ? this::postVideoClose : null);
    }

    /**
     * 插屏弹窗; none once AdConfig.dialogAdAmount dialog ads were shown since launch.
     */
    public void loadDialogAdNew() {
        Runnable dialogClose = () -> EventBus.getDefault().post(new ADDialogCloseEvent());
        if (AdConfig.showDialogAdCount >= AdConfig.dialogAdAmount) {
            dialogClose.run();
            return;
        }
        loadFullScreen(AdConfig.getDialogCodeId(), new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AdConfig.showDialogAdCount++;
            }

            @Override
            public void onAdClose() {
                dialogClose.run();
            }
        }, dialogClose);
    }

    private void loadFullScreen(String codeId, TTFullScreenVideoAd.FullScreenVideoAdInteractionListener listener, Runnable onFail) {
        TTAdNative adNative = adNative();
        if (adNative == null) {
            if (onFail != null) onFail.run();
            return;
        }
        AdSlot adSlot = new AdSlot.Builder().setCodeId(codeId).build();
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(AdConfig.AD_LOG_TAG, "full screen: " + message);
                if (onFail != null) onFail.run();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(listener);
                ad.showFullScreenVideoAd(activity);
            }
        });
    }

    public void showBannerBottom(ViewGroup container) {
        showBanner(container, AdConfig.getBannerCodeId(), 60);
    }

    /**
     * 中间横幅 uses the 600x150 id when there is one.
     */
    public void showBannerMiddle(ViewGroup container) {
        String codeId = AdConfig.getBannerCodeId_600x150();
        showBanner(container, TextUtils.isEmpty(codeId) ? AdConfig.getBannerCodeId() : codeId,
                UIUtils.getScreenWidthDp(activity) / 4);
    }

    private void showBanner(ViewGroup container, String codeId, float heightDp) {
        TTAdNative adNative = adNative();
        if (adNative == null || container == null) {
            return;
        }
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(UIUtils.getScreenWidthDp(activity), heightDp)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(AdConfig.AD_LOG_TAG, "banner: " + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
            }
        });
    }
}
