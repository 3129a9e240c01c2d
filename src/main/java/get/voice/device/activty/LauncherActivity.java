/*
 * Runs the app's launch screen: it fetches remote ad settings, may show a full-screen splash ad,
 * and then opens MainActivity. init picks one of two config requests, and each response fills
 * static AdConfig fields such as ad codes, the disable flag and reward amounts, then calls
 * showMain. After a one-second delay, showMain either goes straight on or starts analytics and the
 * ad SDK and loads the splash ad. Ad errors, timeouts, skips, time-over, SDK init failure and
 * disabled ads all lead to goToMainActivity. The loadCount field counts retry attempts for
 * whichever request path is running.
 */
package get.voice.device.activty;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.rxjava.rxlife.RxLife;
import com.uc.crashsdk.export.CrashApi;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import get.voice.device.MainActivity;
import get.voice.device.R;
import get.voice.device.ad.AdConfig;
import get.voice.device.ad.TTAdManagerHolder;
import get.voice.device.ad.UIUtils;
import get.voice.device.base.BaseActivity;
import get.voice.device.entity.AdConfigModel;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    // 开屏广告加载超时时间
    private static final int AD_TIME_OUT = 3000;

    /**
     * Filled in by LauncherActivity_ViewBinding; the splash ad's view is added here when it loads,
     * and onDestroy empties it.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;


    /**
     * When true, loadSplashAd scales both requested heights to four fifths; nothing in this class
     * sets it to true.
     */
    private boolean mIsHalfSize = false; //是否将开屏广告高度缩小为屏幕高度的4/5
    /**
     * Replaced with a new loader from TTAdManagerHolder on each call to loadSplashAd.
     */
    private TTAdNative mTTAdNative;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is added, so these two calls
        // come ahead of super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        // If launching only brought an existing task to the front, this new instance closes at
        // once instead of running a second splash.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Both per-launch ad counters go back to zero before any config is loaded.
        AdConfig.showVideoCount =0;
        AdConfig.showDialogAdCount =0;
        // The fixed-key request runs when the stored app id is "1" or no splash code is stored;
        // otherwise the stored app id becomes the query key in initAdConfig.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            queryAdMethod();
        }else {
            initAdConfig();
        }
    }


    /**
     * Starts analytics with the stored id and the channel string resource, and turns on automatic
     * page collection. It also sets a crash-SDK flag so native crashes still reach the system's
     * default handler. It is called from showMain only when ads are enabled.
     */
    private void initUmeng(){
        UMConfigure.init(this,  AdConfig.UmengId, getString(R.string.channel),UMConfigure.DEVICE_TYPE_PHONE,"");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //崩溃时继续调用系统默认的native处理
        Bundle bundle = new Bundle();
        bundle.putBoolean("mCallNativeDefaultHandler", true);
        CrashApi.getInstance().updateCustomInfo(bundle);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 and 0 removes the exit animation, so every finish, including the hand-off to
        // the main screen, switches without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Runs once a config response arrives, or once the retries run out. An empty splash code
     * forces ads off first, so that case always goes straight to the main screen after the delay.
     */
    private void showMain(){
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId())){//如果没有配置开屏广告，则直接跳过
            AdConfig.adDisable=true;
        }
        // The no-argument Handler uses the calling thread's looper; the callers run on the main
        // thread, so the delayed block does too.
        new Handler().postDelayed(() -> {
            // Left with Back during the delay.
            if (isFinishing()) {
                return;
            }
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i(AdConfig.AD_LOG_TAG,"开始初始化");
                // 加载开屏广告
                if (TTAdSdk.isInitSuccess()) {
                    // The SDK may already be initialised earlier in the same process; in that case
                    // the ad loads right away without another init.
                    Log.i(AdConfig.AD_LOG_TAG,"初始化成功1");
                    loadSplashAd();
                } else {
                    //初始化穿山甲SDK
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i(AdConfig.AD_LOG_TAG,"初始化成功");
                            loadSplashAd();
                        }

                        @Override
                        public void fail(int i, String s) {
                            Log.i(AdConfig.AD_LOG_TAG,"初始化失败");
                            // adDisable is static, so a failed init keeps ads off for the rest of
                            // the process, not just for this screen.
                            AdConfig.adDisable = true;
                            goToMainActivity();
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 1000);
    }

    /**
     * Shared by the retry logic of both request methods. It starts at 1, and an error retries
     * while it is 1 or 2, so a request runs at most three times: 1 to 2, 2 to 3, then 3 > 2 calls
     * showMain with whatever AdConfig already holds.
     */
    private int loadCount = 1;

    /**
     * Requests the config under a fixed key and copies the app id and every ad slot code from the
     * response into AdConfig before deciding whether ads are off. RxLife.toMain delivers callbacks
     * on the main thread and ties the subscription to this activity's lifecycle.
     */
    private void queryAdMethod(){
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "get.voice.device")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))//感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel data) {
                        // A non-200 code or a missing obj map leaves all codes and amounts
                        // untouched and only sets adDisable from closeAd, where 1 means ads off.
                        if (data.getCode() == 200){
                            Map<String, String> obj = data.getObj();
                            if (obj != null) {
                                // obj.get returns null for a missing key, and that null is passed
                                // to the setter unchanged.
                                AdConfig.setAdAppId(obj.get("appName"));
                                AdConfig.setSplashCodeId(obj.get("huawei"));
                                AdConfig.setVideoCodeId(obj.get("vivo"));
                                AdConfig.setDialogCodeId(obj.get("xiaomi"));
                                AdConfig.setBannerCodeId(obj.get("oppo"));
                                AdConfig.setBannerCodeId_600x150(obj.get("three"));
                                String channel = getString(R.string.channel);
                                // closeAd -1 and any channel outside the two listed use the
                                // channel's own entry in obj: ads are off only when it equals 1.3,
                                // ignoring case. The two listed channels follow closeAd instead,
                                // so closeAd 1 turns their ads off.
                                if (data.getCloseAd()==-1){
                                    AdConfig.adDisable="1.3".equalsIgnoreCase(obj.get(channel));//1.3为广告关闭渠道
                                }else if ("huawei".equals(channel)||"vivo".equals(channel)){
                                    AdConfig.adDisable=data.getCloseAd()==1;//华为、VIVO渠道不管状态如何，取值整体开关配置的值
                                }else {
                                    AdConfig.adDisable="1.3".equalsIgnoreCase(obj.get(channel));//1.3为广告关闭渠道
                                }

                                // Status "0" forces the working tier with 10 and 8. Otherwise the
                                // server's vacation value picks 10/8, 4/3 or 1/1, and an unmatched
                                // value keeps the amounts from before.
                                AdConfig.vacation = data.getVacation();
                                if ("0".equals(obj.get("status"))) {
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                    AdConfig.rewardAmount = 10;
                                    AdConfig.dialogAdAmount = 8;
                                } else {
                                    if (AdConfig.vacation == AdConfig.VACATION_WORKING) {
                                        AdConfig.rewardAmount = 10;
                                        AdConfig.dialogAdAmount = 8;
                                    } else if (AdConfig.vacation == AdConfig.VACATION_OFF_WORK) {
                                        AdConfig.rewardAmount = 4;
                                        AdConfig.dialogAdAmount = 3;
                                    } else if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
                                        AdConfig.rewardAmount = 1;
                                        AdConfig.dialogAdAmount = 1;
                                    }
                                }
                                //后台配置规则  meizu 为视频广告奖励积分
                                String meizu = obj.get("meizu");
                                // A value that fails to parse only prints its stack trace, so the
                                // tier amount set above stays in place.
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //后台配置规则  baidu 为弹窗广告奖励积分
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //后台配置规则  wandoujia 为 ‘1’ 中、低奖励  ‘2’为低奖励
                                String wandoujia = obj.get("wandoujia");
                                // This check runs last, so "1" or "2" replaces both amounts even
                                // after the numeric overrides. For example, "meizu" 20 followed by
                                // "2" ends with rewardAmount 1.
                                if ("1".equals(wandoujia)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                    AdConfig.rewardAmount = 3;
                                    AdConfig.dialogAdAmount = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                    AdConfig.rewardAmount = 1;
                                    AdConfig.dialogAdAmount = 1;
                                }
                            }else {
                                AdConfig.adDisable=data.getCloseAd()==1;// 关闭状态显示 0：显示广告 1：关闭广告
                            }
                        }else {
                            AdConfig.adDisable=data.getCloseAd()==1;// 关闭状态显示 0：显示广告 1：关闭广告
                        }

                        // Reached after every response, whichever branch set the flags.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Each retry calls the method again, which builds a fresh request with a
                        // new observer.
                        if (loadCount>2){
                            showMain();
                        }else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    /**
     * Same flow as queryAdMethod, but it queries with the stored app id and leaves the app id and
     * ad codes unchanged. Status "0" together with a 1.3 channel entry forces ads off before the
     * closeAd rules are checked. The off-work tier here gives 3 and 3.
     */
    private void initAdConfig() {
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))//感知生命周期，并在主线程回调
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel data) {
                        if (data.getCode() == 200){
                            Map<String, String> obj = data.getObj();
                            if (obj != null) {
                                //当广告状态为0，渠道号为1.3的时候，则将广告手动关闭
                                String status = obj.get("status");
                                if ("0".equals(status)&&"1.3".equalsIgnoreCase(obj.get(getString(R.string.channel)))){
                                    AdConfig.adDisable=true;
                                }else {
                                    String channel = getString(R.string.channel);
                                    if (data.getCloseAd()==-1){
                                        AdConfig.adDisable="1.3".equalsIgnoreCase(obj.get(channel));//1.3为广告关闭渠道
                                    }else if ("huawei".equals(channel)||"vivo".equals(channel)){
                                        AdConfig.adDisable=data.getCloseAd()==1;//华为、VIVO渠道不管状态如何，取值整体开关配置的值
                                    }else {
                                        AdConfig.adDisable="1.3".equalsIgnoreCase(obj.get(channel));//1.3为广告关闭渠道
                                    }
                                }
                                AdConfig.vacation = data.getVacation();
                                // status was read once above; if the key is missing it is null, so
                                // this falls through to the vacation-based tiers.
                                if ("0".equals(status)) {
                                    AdConfig.vacation = AdConfig.VACATION_WORKING;
                                    AdConfig.rewardAmount = 10;
                                    AdConfig.dialogAdAmount = 8;
                                } else {
                                    if (AdConfig.vacation == AdConfig.VACATION_WORKING) {
                                        AdConfig.rewardAmount = 10;
                                        AdConfig.dialogAdAmount = 8;
                                    } else if (AdConfig.vacation == AdConfig.VACATION_OFF_WORK) {
                                        AdConfig.rewardAmount = 3;
                                        AdConfig.dialogAdAmount = 3;
                                    } else if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
                                        AdConfig.rewardAmount = 1;
                                        AdConfig.dialogAdAmount = 1;
                                    }
                                }
                                //后台配置规则  meizu 为视频广告奖励积分
                                String meizu = obj.get("meizu");
                                if (!TextUtils.isEmpty(meizu)) {
                                    try {
                                        AdConfig.rewardAmount = Integer.parseInt(meizu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //后台配置规则  baidu 为弹窗广告奖励积分
                                String baidu = obj.get("baidu");
                                if (!TextUtils.isEmpty(baidu)) {
                                    try {
                                        AdConfig.dialogAdAmount = Integer.parseInt(baidu);
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                //后台配置规则  wandoujia 为 ‘1’ 中、低奖励  ‘2’为低奖励
                                String wandoujia = obj.get("wandoujia");
                                if ("1".equals(wandoujia)) {
                                    AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
                                    AdConfig.rewardAmount = 3;
                                    AdConfig.dialogAdAmount = 3;
                                } else if ("2".equals(wandoujia)) {
                                    AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
                                    AdConfig.rewardAmount = 1;
                                    AdConfig.dialogAdAmount = 1;
                                }
                            }else {
                                AdConfig.adDisable=data.getCloseAd()==1;// 关闭状态显示 0：显示广告 1：关闭广告
                            }
                        }else {
                            AdConfig.adDisable=data.getCloseAd()==1;// 关闭状态显示 0：显示广告 1：关闭广告
                        }

                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount>2){
                            showMain();
                        }else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }


    /**
     * 加载开屏广告
     */
    final void loadSplashAd() {
        //获取屏幕宽高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
        // The template size goes to the SDK in dp and the image size in px, so the screen height
        // is read once in px and converted for the template value.
        float expressViewWidth = UIUtils.getScreenWidthDp(this);
        float expressViewHeight;
        //px
        int imgWidth = UIUtils.getScreenWidthInPx(this);
        int imgHeight = UIUtils.getScreenHeight(this);
        expressViewHeight = UIUtils.px2dip(this, imgHeight);
        if (mIsHalfSize) {
            // The dp value stays a float, while the px value is truncated to an int; for example
            // 1999 px times 4/5f gives 1599.2, stored as 1599.
            expressViewHeight = expressViewHeight * 4 / 5;
            imgHeight = (int) (imgHeight * 4 / 5f);
        }

        // Each call makes a new loader from the holder's shared ad manager, bound to this
        // activity.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                //广告位id
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                //非模板渲染尺寸
                .setImageAcceptedSize(imgWidth, imgHeight)
                .setDownloadType(AdConfig.vacation == AdConfig.VACATION_WORKING ? TTAdConstant.DOWNLOAD_TYPE_POPUP : TTAdConstant.DOWNLOAD_TYPE_NO_POPUP)
                .build();
        //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                // String.valueOf turns a null message into the text "null" before it is logged.
                Log.d(AdConfig.AD_LOG_TAG, String.valueOf(message));
                goToMainActivity();
            }

            @Override
            public void onTimeout() {
                // Fires when no ad arrives within AD_TIME_OUT, the 3000 ms passed as the last
                // argument of loadSplashAd.
                goToMainActivity();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                Log.d(AdConfig.AD_LOG_TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }

                //获取开屏广告view
                View view = ad.getSplashView();
                // The view is attached only while the activity is still running and the container
                // is bound; otherwise the app moves on, but the listeners below are still set on
                // the ad.
                if (view != null && mSplashContainer != null && !LauncherActivity.this.isFinishing()) {
                    mSplashContainer.removeAllViews();
                    //把开屏广告view添加到容器中
                    mSplashContainer.addView(view);
                    mSplashContainer.setVisibility(View.VISIBLE);
                    // With ads marked disabled, the loaded ad still shows, but neither the
                    // container nor the view accepts clicks.
                    if (AdConfig.adDisable) {
                        mSplashContainer.setClickable(false);
                        mSplashContainer.setEnabled(false);
                        view.setClickable(false);
                        view.setEnabled(false);
                    }
                } else {
                    goToMainActivity();
                }

                // Skip and time-over both end the splash by opening the main screen; clicks and
                // impressions are only logged.
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(AdConfig.AD_LOG_TAG,"onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(AdConfig.AD_LOG_TAG,"onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        Log.d(AdConfig.AD_LOG_TAG,"onAdSkip");
                        goToMainActivity();
                    }

                    @Override
                    public void onAdTimeOver() {
                        Log.d(AdConfig.AD_LOG_TAG,"onAdTimeOver");
                        goToMainActivity();
                    }
                });
                // A download listener is set only for ads whose interaction type is an app
                // download.
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        }
                    });
                }
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
        // finish goes through the override above, so the launcher closes with no animation.
        finish();
    }

    @Override
    protected void onDestroy() {
        //清理mSplashContainer下的ad view
        if (mSplashContainer != null) {
            // Removing the ad view from the container comes before the base teardown.
            mSplashContainer.removeAllViews();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }
}
