/*
 * Common setup for all screens. onCreate stores the activity in both activity and mContext, sets
 * the content view, binds the views and only then calls init, so subclasses can use bound views
 * inside init. Back presses go through doOnBackPressed, which subclasses override to intercept
 * them. At most one loading dialog is open at a time, and onDestroy dismisses it and then unbinds.
 */
package get.voice.device.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Base of every screen: sets getContentViewId() as content, binds the views through the
 * screen's *_ViewBinding class, then calls init(). Loading and tips use QMUI's tip dialog.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity activity;
    protected Context mContext;
    private Unbinder unbinder;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mContext = this;
        setContentView(getContentViewId());
        // Binding must follow setContentView, because the views are looked up in the content that
        // was just set.
        unbinder = ButterKnife.bind(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * The default goes back as usual; subclasses override this hook rather than onBackPressed.
     */
    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    protected void showLoading(String msg) {
        // Any earlier loading dialog is dismissed first, so only one is open and the field never
        // loses a dialog that is still showing.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    protected void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showNormalTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_INFO);
    }

    protected void showErrorTip(View view, String msg) {
        showTip(view, msg, QMUITipDialog.Builder.ICON_TYPE_FAIL);
    }

    /**
     * Shows the tip for 1.5 s; the dismiss is posted on the given view.
     */
    private void showTip(View view, String msg, int iconType) {
        final QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(iconType)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // Posting on the view ties the delay to that view's handler. Each call creates a new
        // dialog, so tips shown in quick succession can overlap.
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    @Override
    protected void onDestroy() {
        // A loading dialog left open is dismissed so it does not stay showing after the screen
        // ends.
        hideLoading();
        super.onDestroy();
        // Unbind nulls the bound view fields after the base destroy has run.
        unbinder.unbind();
    }
}
