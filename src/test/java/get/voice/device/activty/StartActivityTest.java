/*
 * Tests the consent dialog StartActivity shows on first start and the stored choice that follows.
 * The agree test follows the dialog's two rule links, which open PrivacyActivity with type 0 and
 * 1, then agrees and checks that LauncherActivity opens; a second StartActivity in the same test
 * must skip the dialog. The disagree test checks that the activity finishes without starting
 * anything and that a fresh start shows the dialog again. The choice lasts across activity
 * instances within a test, while Robolectric resets app state between tests.
 */
package get.voice.device.activty;

import static get.voice.device.TestHelper.texts;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import get.voice.device.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The privacy dialog on first start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    @Test
    public void agreeOpensLauncherAndLaterStartsSkipTheDialog() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("用户协议与隐私政策"));

        TextView content = dialog.findViewById(R.id.dialog_content);
        // The links are the ClickableSpans in the dialog text in the order getSpans returns them,
        // so the first must open type 0 and the second type 1.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        for (int type = 0; type < 2; type++) {
            links[type].onClick(content);
            Intent rule = shadowOf(activity).getNextStartedActivity();
            assertEquals(PrivacyActivity.class.getName(), rule.getComponent().getClassName());
            assertEquals(type, rule.getIntExtra("type", -1));
        }

        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        StartActivity again = start();
        // The second start showed no new dialog, since the latest dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeClosesTheAppAndAsksAgainNextTime() {
        StartActivity activity = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Nothing is started, so disagreeing closes the screen without moving on.
        assertNull(shadowOf(activity).getNextStartedActivity());

        start();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
