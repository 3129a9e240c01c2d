/*
 * Fragment counterpart of AdActivity: it stays registered with EventBus from onCreate to onDestroy
 * and sends ad requests to AdManager bound to its host activity. It writes
 * AdActivity.curVideoClass, so a video requested here is claimed by this fragment's class and ends
 * in fragmentAdClose rather than the activity's callback.
 */
package get.voice.device.ad;

import android.os.Bundle;

import get.voice.device.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {
    /**
     * Per instance, and unlike the activity there is no first-dialog skip, so each loadDialogAd
     * call with ads enabled requests a dialog.
     */
    private boolean isShowDialog = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }



    @Override
    public void onDestroy() {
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
        // Disabled ads still run the close hook right away, so the caller's follow-up step is not
        // lost.
        if(AdConfig.adDisable) {
            fragmentAdClose();
            return;
        }
        // Storing the fragment's class name makes the host activity ignore the next ADCloseEvent
        // and lets this fragment handle it.
        AdActivity.curVideoClass =  getClass().getName();
        // getActivity() is null while the fragment is not attached, so this must run only while
        // attached.
        if(AdConfig.vacation != AdConfig.VACATION_WORKING)
            AdManager.getInstance().setActivity(getActivity())
                    .showVideoAd();
        else
            AdManager.getInstance().setActivity(getActivity())
                    .showVideoAd1();
    }

    /**
     * 加载dialog广告
     */
    private void loadDialogAd(){
        if(AdConfig.adDisable) {
            return;
        }
        isShowDialog = true;
        AdManager.getInstance().setActivity(getActivity()).loadDialogAdNew();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void adClose(ADCloseEvent event) {
        if(getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            fragmentAdClose();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public  void adDialogClose(ADDialogCloseEvent event) {
        if(isShowDialog) {
            isShowDialog = false;

        }
    }

    protected void fragmentAdClose(){

    }

    protected void loadVacationDialog(){
        // Same rule as the activity: a dialog is requested only outside working mode.
        if(AdConfig.adDisable||AdConfig.vacation == AdConfig.VACATION_WORKING) return;
        isShowDialog = true;
        AdManager.getInstance().setActivity(getActivity())
                .loadDialogAdNew();
    }
}
