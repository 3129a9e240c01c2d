/*
 * Tests that LauncherActivity fetches its ad settings from the server, applies them to the static
 * AdConfig fields, then opens MainActivity and finishes. Each test starts a fresh MockWebServer,
 * points RxHttp at it and queues canned JSON replies built by reply. It then reads back both the
 * recorded request and the resulting AdConfig values. reachesMain moves the main looper's clock
 * forward in half-second steps so splash and retry delays run out. AdConfig is not reset between
 * launches inside one test, so a later reply must undo what an earlier one set.
 */
package get.voice.device.activty;

import static get.voice.device.TestHelper.idle;
import static get.voice.device.TestHelper.until;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;

import get.voice.device.MainActivity;
import get.voice.device.R;
import get.voice.device.TestHelper;
import get.voice.device.ad.AdConfig;

import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rxhttp.wrapper.param.RxHttp;

/**
 * The ad settings from the server and the hand-over to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    /**
     * Members of the obj object, which reply wraps in braces; the assertion below shows they map
     * in order to the app id and then the splash, video, dialog, banner and 600x150 banner ids.
     */
    private static final String IDS = "\"appName\":\"app-9\",\"huawei\":\"splash-1\",\"vivo\":\"video-1\","
            + "\"xiaomi\":\"dialog-1\",\"oppo\":\"banner-1\",\"three\":\"b600-1\"";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHelper.resetAdConfig(false);
        server.start();
        // RxHttp is a shared singleton, so it is pointed at this test's server before any launcher
        // is built.
        RxHttp.init(new OkHttpClient(), server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds {"code":…,"obj":{…},"closeAd":…,"vacation":…}; for example, reply(404, IDS, 1, 2)
     * gives code 404 with closeAd 1 and vacation 2.
     */
    private void reply(int code, String obj, int closeAd, int vacation) {
        server.enqueue(new MockResponse().setBody("{\"code\":" + code + ",\"obj\":{" + obj + "},\"closeAd\":"
                + closeAd + ",\"vacation\":" + vacation + "}"));
    }

    /**
     * Starts the launcher and runs it until it has opened MainActivity.
     */
    private void reachesMain() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        until(() -> {
            // Each round moves the paused looper's clock forward 500 ms so splash timers and retry
            // delays fire, while until also gives the HTTP threads real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        // getNextStartedActivity consumes the intent, so a later launch in the same test is
        // checked against its own start.
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void packageKeyReplySetsIdsShowsTheSplashThenOpensMain() throws Exception {
        // With the app id set to 1, the request key is the package name; the next test shows that
        // otherwise the current app id is sent as the key.
        AdConfig.setAdAppId("1");
        reply(200, IDS, 0, 1);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // takeRequest blocks until the launcher's request has arrived, so the checks on path and
        // form body see the real request.
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/queryConfigByKey", request.getPath());
        assertEquals("key=get.voice.device", request.getBody().readUtf8());
        // The video id arriving is the sign that the reply has been applied on the main thread.
        until(() -> "video-1".equals(AdConfig.getVideoCodeId()));
        assertEquals("app-9|splash-1|dialog-1|banner-1|b600-1", String.join("|", AdConfig.getAdAppId(),
                AdConfig.getSplashCodeId(), AdConfig.getDialogCodeId(), AdConfig.getBannerCodeId(),
                AdConfig.getBannerCodeId_600x150()));
        assertFalse(AdConfig.adDisable);
        // tier 1 of this request path
        assertEquals(4, AdConfig.rewardAmount);
        assertEquals(3, AdConfig.dialogAdAmount);

        // After one second on the clock the splash view has been attached to splash_container and
        // MainActivity is not yet open; after three more seconds it is.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        assertEquals(1, ((FrameLayout) launcher.findViewById(R.id.splash_container)).getChildCount());
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void appIdReplyAppliesRulesAndOverridesButKeepsIds() throws Exception {
        reply(200, IDS + ",\"meizu\":\"abc\",\"baidu\":\"5\"", 1, 1);
        reachesMain();
        // No package-key id is set here, so the key sent is the app id that resetAdConfig
        // restored.
        assertEquals("key=YOUR_AD_APP_ID", server.takeRequest().getBody().readUtf8());
        // closeAd 1 turns ads off for the huawei channel; tier 1 of this path is 3/3, a
        // non-numeric meizu is ignored and baidu sets the dialog amount
        assertEquals("YOUR_VIDEO_CODE_ID", AdConfig.getVideoCodeId());
        assertTrue(AdConfig.adDisable);
        // Vacation 1 in this reply gives VACATION_OFF_WORK; the same value with status 0 in the
        // next reply gives VACATION_HOLIDAY instead.
        assertEquals(AdConfig.VACATION_OFF_WORK, AdConfig.vacation);
        assertEquals(3, AdConfig.rewardAmount);
        assertEquals(5, AdConfig.dialogAdAmount);

        // This second launch starts from the first reply's results (ads off, dialog amount 5) and
        // must change them back.
        reply(200, IDS + ",\"status\":\"0\",\"meizu\":\"7\",\"wandoujia\":\"2\"", -1, 1);
        reachesMain();
        // closeAd -1: the channel entry decides ("splash-1" is not "1.3"); wandoujia 2 wins last
        assertFalse(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
        assertEquals(1, AdConfig.rewardAmount);
        assertEquals(1, AdConfig.dialogAdAmount);

        // status 0 with the channel entry "1.3" turns ads off and forces tier 0
        reply(200, "\"huawei\":\"1.3\",\"status\":\"0\"", 0, 2);
        reachesMain();
        assertTrue(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_WORKING, AdConfig.vacation);
        assertEquals(10, AdConfig.rewardAmount);
        assertEquals(8, AdConfig.dialogAdAmount);
    }

    @Test
    public void non200ReplyAppliesOnlyCloseAd() {
        // With code 404 the ids and amounts stay at their reset values; only closeAd 1 is applied,
        // which turns ads off.
        reply(404, IDS, 1, 2);
        reachesMain();
        assertTrue(AdConfig.adDisable);
        assertEquals("YOUR_VIDEO_CODE_ID", AdConfig.getVideoCodeId());
        assertEquals(8, AdConfig.rewardAmount);
    }

    @Test
    public void threeFailedTriesStillReachMain() {
        // Four failures are queued but only three requests are expected, which shows the launcher
        // stops after three tries and still moves on.
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        reachesMain();
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void noSplashIdTurnsAdsOff() {
        AdConfig.setAdAppId("1");
        // The obj carries only an app id, so no splash id reaches AdConfig.
        reply(200, "\"appName\":\"app-9\"", 0, 0);
        reachesMain();
        assertTrue(AdConfig.adDisable);
    }
}
