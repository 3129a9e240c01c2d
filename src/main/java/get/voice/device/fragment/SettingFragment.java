/*
 * The settings tab sets its title and routes clicks on three rows, and SettingFragment_ViewBinding
 * wires those rows to viewClick using the ids in @OnClick. Both the privacy row and the policy row
 * open PrivacyActivity.showRule, each with a different mode constant, and the feedback row starts
 * FeedbackActivity.
 */
package get.voice.device.fragment;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import get.voice.device.R;
import get.voice.device.activty.FeedbackActivity;
import get.voice.device.activty.PrivacyActivity;
import get.voice.device.base.BaseFragment;

public class SettingFragment extends BaseFragment{

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting_ui;
    }

    @Override
    protected void init() {
        topBar.setTitle("我的");
    }


    @OnClick({R.id.feedback,R.id.layoutPrivacy,R.id.policy})
    public void viewClick(View view) {
        // Only the three ids bound in @OnClick reach this method; any other id falls through with
        // no action.
        switch (view.getId()) {
            case R.id.layoutPrivacy: {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowPolicy);
                break;
            }
            case R.id.policy: {
                PrivacyActivity.showRule(getContext(), PrivacyActivity.ShowUserAgreement);
                break;
            }
            case R.id.feedback: {
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            }
        }
    }
}
