/*
 * Entry screen that routes through the privacy prompt before reaching LauncherActivity. When
 * PrivacyDialog.showPrivacy returns true, the dialog decides what happens: agreeing opens the
 * launcher, and declining only closes this screen.
 */
package get.voice.device.activty;

import android.content.Intent;

import get.voice.device.R;
import get.voice.device.base.BaseActivity;
import get.voice.device.view.PrivacyDialog;

public class StartActivity extends BaseActivity {
    @Override
    protected void init() {
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegativeClick() {
                finish();
            }
        })) {
            // A false return means no dialog is waiting for an answer, so the launcher opens
            // straight away.
            startActivity(new Intent(StartActivity.this, LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
