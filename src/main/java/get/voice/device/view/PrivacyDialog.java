/*
 * Builds a consent dialog that cannot be cancelled, whose text holds two links that open
 * PrivacyActivity with a rule type. showPrivacy checks a boolean in the private privacy
 * preferences and builds the dialog only when that flag is unset. Agree writes the flag, dismisses
 * the dialog and calls the listener. Disagree only dismisses and calls the listener, so the dialog
 * returns on the next start.
 */
package get.voice.device.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import get.voice.device.R;
import get.voice.device.activty.PrivacyActivity;

/**
 * First-start consent to the privacy policy and user agreement. Agreeing is remembered, so later
 * starts skip the dialog.
 */
public class PrivacyDialog extends Dialog {

    private static final String PREFS = "privacy";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Private, so the dialog is only created through showPrivacy after the flag check.
     */
    private PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity);
        setContentView(R.layout.dialog_privacy);
        // Back presses and taps outside cannot close it, so the user must choose one of the two
        // buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！在使用前，请仔细阅读");
        appendLink(text, activity, "《隐私政策》", PrivacyActivity.ShowPolicy);
        text.append("和");
        appendLink(text, activity, "《用户协议》", PrivacyActivity.ShowUserAgreement);
        text.append("。录音只保存在本机，用于变声、保存和分享。同意后即可开始使用。");
        TextView content = findViewById(R.id.dialog_content);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // apply writes in the background, but the in-memory value changes at once, so a
            // showPrivacy call right after already sees true.
            prefs(activity).edit().putBoolean(KEY_AGREED, true).apply();
            dismiss();
            listener.onPositiveClick();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            dismiss();
            listener.onNegativeClick();
        });
    }

    private static void appendLink(SpannableStringBuilder text, Context context, String label, int type) {
        // start is taken before the append, so the span covers exactly the label: a 6-character
        // label appended at length 20 spans 20 to 26.
        int start = text.length();
        text.append(label);
        // EXCLUSIVE_EXCLUSIVE keeps text appended later, such as the joining word, out of the
        // link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.showRule(context, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Shows the dialog unless the user agreed before; true when it shows.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        // Defaults to false, so the first start, or a start after app data was cleared, shows the
        // dialog.
        if (prefs(activity).getBoolean(KEY_AGREED, false)) {
            return false;
        }
        new PrivacyDialog(activity, listener).show();
        return true;
    }
}
