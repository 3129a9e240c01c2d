/*
 * Static helpers shared by the Robolectric tests. They poll the main looper until a condition
 * holds, collect the visible texts of a view tree or of the newest dialog, reset the static
 * AdConfig fields to known values, start the ad SDK once, and make real audio files with an
 * external ffmpeg process. AdConfig is static state shared by every test in the JVM, so each test
 * class calls resetAdConfig in its setup before building activities. Because until drives idle, a
 * caller can wait on work that background threads post back to the main looper.
 */
package get.voice.device;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import get.voice.device.ad.AdConfig;
import get.voice.device.ad.TTAdManagerHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowDialog;

/**
 * Shared steps of the tests.
 */
public class TestHelper {

    /**
     * Runs the main looper until the condition holds; background work goes on meanwhile.
     */
    public static void until(BooleanSupplier condition) {
        // The 30 second deadline is checked only between polls, so a condition or an idle that
        // blocks can overrun it; once passed, fail throws an AssertionError that ends the test.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("condition not reached");
            // Idling the paused main looper runs tasks that background threads have posted to it;
            // without this a result delivered through the main thread would never arrive.
            idle();
            try {
                // The 20 ms sleep gives worker threads real time between polls; an interrupt is
                // rethrown unchecked, so the test fails instead of looping on.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void idle() {
        // Runs every task already due on the main looper without moving its clock, so delayed
        // posts stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every text shown under the view, QMUI's title views included.
     */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // Texts are gathered depth first in child order and duplicates are kept, so callers test
        // membership with contains.
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        // String.valueOf turns a null face-view text into the string "null" instead of throwing.
        if (view instanceof QMUIQQFaceView) out.add(String.valueOf(((QMUIQQFaceView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    public static List<String> latestDialogTexts() {
        // Reads only the most recently shown dialog; if none has been shown yet, the null it gets
        // makes this throw.
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * The settings the app starts with.
     */
    public static void resetAdConfig(boolean adDisable) {
        AdConfig.setAdAppId("YOUR_AD_APP_ID");
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID");
        AdConfig.setVideoCodeId("YOUR_VIDEO_CODE_ID");
        AdConfig.setDialogCodeId("YOUR_DIALOG_CODE_ID");
        AdConfig.setBannerCodeId("YOUR_BANNER_CODE_ID");
        AdConfig.setBannerCodeId_600x150("");
        // adDisable is the one value each test picks; the other fields go back to their start
        // values, and both show counters return to zero so counting tests begin clean.
        AdConfig.adDisable = adDisable;
        AdConfig.vacation = AdConfig.VACATION_WORKING;
        AdConfig.rewardAmount = 8;
        AdConfig.dialogAdAmount = 6;
        AdConfig.showVideoCount = 0;
        AdConfig.showDialogAdCount = 0;
    }

    /**
     * Starts the ad SDK as the launcher does.
     */
    public static void startAdSdk() {
        // SDK initialisation outlives a single test in the JVM, so init is skipped once it has
        // succeeded; the empty callbacks mean a failed init is not reported here.
        if (TTAdSdk.isInitSuccess()) return;
        TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
            @Override
            public void success() {
            }

            @Override
            public void fail(int code, String msg) {
            }
        });
    }

    /**
     * A sine tone of the given length, made by ffmpeg.
     */
    public static File tone(File dir, String name, int seconds) throws Exception {
        File file = new File(dir, name);
        // Needs an ffmpeg binary on the PATH: the lavfi sine source writes a 440 Hz tone for the
        // given seconds, -y overwrites an existing file, and inheritIO sends ffmpeg's errors to
        // the test output.
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "sine=frequency=440:duration=" + seconds, file.getAbsolutePath()).inheritIO().start();
        // waitFor blocks until ffmpeg exits, and any nonzero exit code fails the test.
        if (p.waitFor() != 0) fail("ffmpeg failed");
        return file;
    }
}
