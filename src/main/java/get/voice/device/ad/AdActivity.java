/*
 * Base activity that sends its ad requests to the AdManager singleton and reacts to ad-closed
 * events delivered by EventBus. Each ad method first checks AdConfig.adDisable, then binds this
 * activity to the manager before asking for a video, dialog or banner. The static curVideoClass
 * records which class asked for the last rewarded video, so only a subscriber of that class,
 * activity or fragment, runs its close callback.
 */
package get.voice.device.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import get.voice.device.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdActivity extends BaseActivity{
    /**
     * Static, so shared by every AdActivity in the process: the first loadDialogAd call only
     * clears it and shows nothing.
     */
    private static boolean isFirstDialog = true;
    protected boolean isShowDialog = false;
    public static String curVideoClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so a destroyed activity stops receiving close
        // events.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    protected void showVideoAd(){
        showVideoAd1();
    }
    /**
     * 显示激励视频
     */
    protected void showVideoAd1(){
        // With ads disabled the close callback runs at once, so code waiting for the video to end
        // still continues.
        if(AdConfig.adDisable) {
            adCloseCallBack();
            return;
        }
        // A later request from any activity or fragment overwrites this, and only the latest
        // requester is matched in adClose.
        curVideoClass =  getClass().getName();
        // Any vacation value other than VACATION_WORKING, such as VACATION_HOLIDAY, takes the
        // showVideoAd path.
        if(AdConfig.vacation != AdConfig.VACATION_WORKING)
            AdManager.getInstance().setActivity(this)
                    .showVideoAd();
        else
            AdManager.getInstance().setActivity(this)
                    .showVideoAd1();
    }

    /**
     * 加载dialog广告
     */
    private void loadDialogAd(){
        // When ads are disabled the first-dialog flag is cleared as well.
        if(AdConfig.adDisable || isFirstDialog) {
            isFirstDialog = false;
                return;
        }
        isShowDialog = true;
        AdManager.getInstance().setActivity(this)
                .loadDialogAdNew();
    }
    protected void loadVacationDialog(){
        // A dialog is requested only in off-work or holiday mode; in working mode nothing happens.
        if(AdConfig.adDisable||AdConfig.vacation == AdConfig.VACATION_WORKING) return;
        isShowDialog = true;
        AdManager.getInstance().setActivity(this)
                .loadDialogAdNew();
    }

    /**
     * 显示横幅底部
     */
    private void showBannerAd(ViewGroup bannerContainer){
        if(AdConfig.adDisable) return;
        AdManager.getInstance().setActivity(this)
                .showBannerBottom(bannerContainer);
    }
    /**
     * 显示横幅中间
     */
    private void showMidBannerAd(ViewGroup bannerContainer){
        if(AdConfig.adDisable) return;
        AdManager.getInstance().setActivity(this)
                .showBannerMiddle(bannerContainer);
    }

    /**
     * 二级页面 中大横幅广告
     */
    private void showSecondPageAd_BigBanner(ViewGroup bannerContainer){
        loadVacationDialog();
        showMidBannerAd(bannerContainer);
    }

    /**
     * 二级页面 小横幅广告
     */
    protected void showSecondPage_SmallBanner(ViewGroup bannerContainer){
        loadVacationDialog();
        showBannerAd(bannerContainer);
    }

    /**
     * Example: a fragment of class F asks for a video, so curVideoClass becomes F; its host
     * activity gets the same event, its name differs and it is ignored. Resetting to null makes a
     * repeated event do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        if(getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void adDialogClose(ADDialogCloseEvent event) {
        if(isShowDialog) {
            isShowDialog = false;
        }
    }
    /**
     * Empty by default; subclasses override it to continue after the video closes or is skipped.
     */
    protected void adCloseCallBack(){

    }
}
