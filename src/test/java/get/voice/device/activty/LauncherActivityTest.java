package get.voice.device.activty;

import static get.voice.device.TestHelper.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
 * J2: the ad settings from the server and the hand-over to MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    private static final String IDS = "\"appName\":\"app-9\",\"huawei\":\"splash-1\",\"vivo\":\"video-1\","
            + "\"xiaomi\":\"dialog-1\",\"oppo\":\"banner-1\",\"three\":\"b600-1\"";
    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestHelper.resetAdConfig(false);
        server.start();
        RxHttp.init(new OkHttpClient(), server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void reply(String obj, int closeAd, int vacation) {
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"obj\":{" + obj + "},\"closeAd\":" + closeAd
                + ",\"vacation\":" + vacation + "}"));
    }

    private LauncherActivity launch() {
        return Robolectric.buildActivity(LauncherActivity.class).setup().get();
    }

    /**
     * Runs the launcher until it has started MainActivity.
     */
    private void reachesMain(LauncherActivity launcher) {
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(launcher).peekNextStartedActivity() != null;
        });
        assertEquals(MainActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void packageKeyReplySetsIdsShowsTheSplashThenOpensMain() throws Exception {
        AdConfig.setAdAppId("1");
        reply(IDS, 0, 1);
        LauncherActivity launcher = launch();
        RecordedRequest request = server.takeRequest();
        assertEquals("/api/queryConfigByKey", request.getPath());
        assertEquals("key=get.voice.device", request.getBody().readUtf8());
        until(() -> "video-1".equals(AdConfig.getVideoCodeId()));
        assertEquals("app-9", AdConfig.getAdAppId());
        assertEquals("splash-1", AdConfig.getSplashCodeId());
        assertEquals("dialog-1", AdConfig.getDialogCodeId());
        assertEquals("banner-1", AdConfig.getBannerCodeId());
        assertEquals("b600-1", AdConfig.getBannerCodeId_600x150());
        assertFalse(AdConfig.adDisable);
        // tier 1 of this request path
        assertEquals(4, AdConfig.rewardAmount);
        assertEquals(3, AdConfig.dialogAdAmount);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout splash = launcher.findViewById(R.id.splash_container);
        assertEquals(1, splash.getChildCount());
        assertNull(shadowOf(launcher).peekNextStartedActivity());
        reachesMain(launcher);
    }

    @Test
    public void appIdReplyAppliesRulesAndOverridesButKeepsIds() throws Exception {
        reply(IDS + ",\"meizu\":\"abc\",\"baidu\":\"5\"", 1, 1);
        reachesMain(launch());
        assertEquals("key=YOUR_AD_APP_ID", server.takeRequest().getBody().readUtf8());
        // closeAd 1 turns ads off for the huawei channel; tier 1 of this path is 3/3, a
        // non-numeric meizu is ignored and baidu sets the dialog amount
        assertEquals("YOUR_VIDEO_CODE_ID", AdConfig.getVideoCodeId());
        assertTrue(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_OFF_WORK, AdConfig.vacation);
        assertEquals(3, AdConfig.rewardAmount);
        assertEquals(5, AdConfig.dialogAdAmount);

        reply(IDS + ",\"status\":\"0\",\"meizu\":\"7\",\"wandoujia\":\"2\"", -1, 1);
        reachesMain(launch());
        // closeAd -1: the channel entry decides ("splash-1" is not "1.3"); wandoujia 2 wins last
        assertFalse(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
        assertEquals(1, AdConfig.rewardAmount);
        assertEquals(1, AdConfig.dialogAdAmount);
    }

    @Test
    public void statusZeroWithClosedChannelTurnsAdsOff() {
        reply("\"appName\":\"app-9\",\"huawei\":\"1.3\",\"status\":\"0\"", 0, 2);
        reachesMain(launch());
        assertTrue(AdConfig.adDisable);
        assertEquals(AdConfig.VACATION_WORKING, AdConfig.vacation);
        assertEquals(10, AdConfig.rewardAmount);
        assertEquals(8, AdConfig.dialogAdAmount);
    }

    @Test
    public void non200ReplyAppliesOnlyCloseAd() {
        server.enqueue(new MockResponse().setBody("{\"code\":404,\"obj\":{" + IDS + "},\"closeAd\":1,\"vacation\":2}"));
        reachesMain(launch());
        assertTrue(AdConfig.adDisable);
        assertEquals("YOUR_VIDEO_CODE_ID", AdConfig.getVideoCodeId());
        assertEquals(8, AdConfig.rewardAmount);
    }

    @Test
    public void threeFailedTriesStillReachMain() {
        for (int i = 0; i < 4; i++) {
            server.enqueue(new MockResponse().setResponseCode(500));
        }
        reachesMain(launch());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void noSplashIdTurnsAdsOff() {
        AdConfig.setAdAppId("1");
        reply("\"appName\":\"app-9\",\"vivo\":\"video-1\"", 0, 0);
        reachesMain(launch());
        assertTrue(AdConfig.adDisable);
    }
}
