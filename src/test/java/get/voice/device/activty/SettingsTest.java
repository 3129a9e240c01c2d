/*
 * Robolectric tests for the settings tab of MainActivity, the rule pages of PrivacyActivity, the
 * feedback form and the about screen. The settings test switches the pager to page 2, clicks each
 * row and reads the intent it starts. The rule-page test builds PrivacyActivity directly for each
 * type and checks both the asset URL given to the WebView and the JavaScript run when the page
 * finishes. Ads are turned off before each test.
 */
package get.voice.device.activty;

import static get.voice.device.TestHelper.texts;
import static get.voice.device.TestHelper.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import get.voice.device.MainActivity;
import get.voice.device.R;
import get.voice.device.TestHelper;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The settings tab, rule pages, feedback and about.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() {
        TestHelper.resetAdConfig(true);
    }

    @Test
    public void settingsEntriesOpenPolicyAgreementAndFeedback() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((com.qmuiteam.qmui.widget.QMUIViewPager) main.findViewById(R.id.pager)).setCurrentItem(2, false);
        idle();
        int[] rows = {R.id.layoutPrivacy, R.id.policy, R.id.feedback};
        for (int row : rows) {
            main.findViewById(row).performClick();
            idle();
            // getNextStartedActivity removes the intent from the queue, so each row is checked
            // against its own start.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (row == R.id.feedback) {
                assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
            } else {
                assertEquals(PrivacyActivity.class.getName(), next.getComponent().getClassName());
                // The policy row opens type 1 and the privacy row opens type 0; the default of -1
                // makes a missing extra fail.
                assertEquals(row == R.id.policy ? 1 : 0, next.getIntExtra("type", -1));
            }
        }
    }

    @Test
    public void eachRulePageLoadsItsAssetAndFillsInTheNames() throws Exception {
        // The index is the type extra: 0 privacy policy, 1 user agreement, 2 purchase notes, each
        // with its expected title and asset file.
        String[][] pages = {{"隐私政策", "privacy_policy.html"}, {"用户协议", "user_agreement.html"}, {"购买须知", "vip.html"}};
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyActivity.class).putExtra("type", type);
            PrivacyActivity page = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            assertTrue(texts(page.findViewById(R.id.topbar)).contains(pages[type][0]));
            WebView webView = page.findViewById(R.id.webView);
            ShadowWebView shadow = shadowOf(webView);
            assertEquals("file:///android_asset/" + pages[type][1], shadow.getLastLoadedUrl());
            // The asset itself must define setCompany and textModify, because the screen calls
            // into it after loading.
            try (InputStream in = page.getAssets().open(pages[type][1])) {
                String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(html.contains("function setCompany") && html.contains("function textModify"));
            }
            // The shadow WebView never finishes a load, so the client's onPageFinished is called
            // by hand to trigger the name filling.
            shadow.getWebViewClient().onPageFinished(webView, shadow.getLastLoadedUrl());
            // Only the last evaluated script can be read; it must pass the app_name string to
            // textModify.
            assertEquals("textModify('" + page.getString(R.string.app_name) + "')", shadow.getLastEvaluatedJavascript());
        }
    }

    @Test
    public void feedbackMarksOneLabelAndSubmits() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The three labels act as a single choice: the clicked one gets green text and the bian1
        // background, the others get grey text and bianer.
        TextView[] labels = {feedback.findViewById(R.id.yi), feedback.findViewById(R.id.er), feedback.findViewById(R.id.san)};
        for (TextView chosen : labels) {
            chosen.performClick();
            for (TextView label : labels) {
                int colour = label == chosen ? Color.parseColor("#0C9302") : Color.parseColor("#626262");
                assertEquals(colour, label.getCurrentTextColor());
                int background = label == chosen ? R.mipmap.bian1 : R.mipmap.bianer;
                assertEquals(background, shadowOf(label.getBackground()).getCreatedFromResId());
            }
        }
        EditText content = feedback.findViewById(R.id.etContent);
        content.setText("声音太小");
        // Submitting shows a success toast, clears the text box and finishes the screen.
        feedback.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", content.getText().toString());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.3", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }
}
