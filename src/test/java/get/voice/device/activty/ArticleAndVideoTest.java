/*
 * Robolectric tests for the article detail screen, the video player screen and two tabs of
 * MainActivity. The article and player screens are opened the way the app opens them: their static
 * start helpers fire an intent from a host activity, and the test builds the activity from that
 * captured intent. The article test serves a page from a MockWebServer and checks the HTML the
 * screen hands to its WebView, while the error case points at a port that refuses connections.
 * AdConfig is reset with ads off before each test so no ad flow gets in the way.
 */
package get.voice.device.activty;

import static get.voice.device.TestHelper.texts;
import static get.voice.device.TestHelper.until;
import static get.voice.device.TestHelper.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import get.voice.device.MainActivity;
import get.voice.device.R;
import get.voice.device.TestHelper;
import get.voice.device.entity.ArticleModel;
import get.voice.device.entity.VideoModel;
import get.voice.device.fragment.Tab3Frament;
import get.voice.device.fragment.Tab4Fragment;
import get.voice.device.view.ProgressWebView;

import java.util.function.Consumer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

/**
 * The article page, the video player, and the wallpaper and quotes tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleAndVideoTest {

    @Before
    public void setUp() {
        TestHelper.resetAdConfig(true);
    }

    /**
     * The intent that the start call sends from a screen of the app.
     */
    private Intent started(Consumer<Context> start) {
        // AboutActivity only serves as a real Context; Robolectric does not launch what it starts,
        // so getNextStartedActivity returns the intent and the test builds the target itself.
        AboutActivity host = Robolectric.buildActivity(AboutActivity.class).setup().get();
        start.accept(host);
        return shadowOf(host).getNextStartedActivity();
    }

    private ArticleDetailActivity article(String url) {
        // Going through showDetail tests the extras it really writes instead of guessing their
        // keys.
        Intent intent = started(context -> ArticleDetailActivity.showDetail(context, new ArticleModel(url)));
        return Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
    }

    @Test
    public void articleShowsOnlyItsCleanedBody() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // The page has a sidebar outside the single-content block, and inside it a link, an
            // inline-styled image and a reply-read block, so every cleaning step has something to
            // remove.
            server.enqueue(new MockResponse().setBody("<html><body><div class='side'>侧栏</div>"
                    + "<div class='single-content'><p>正文</p><a href='http://example.invalid/x'>链接</a>"
                    + "<img src='a.png' style='width:20px'><div class='reply-read'>回复可见</div></div></body></html>"));
            ProgressWebView webView = article(server.url("/post").toString()).findViewById(R.id.webView);
            ShadowWebView shadow = shadowOf(webView);
            // The fetch runs off the main thread; polling until loadDataWithBaseURL has been
            // called waits for the cleaned body to come back.
            until(() -> shadow.getLastLoadDataWithBaseURL() != null);
            String html = shadow.getLastLoadDataWithBaseURL().data;
            assertTrue(html.contains("正文") && html.contains("链接"));
            // Outer content, link targets, the reply-read block and inline styles must all be
            // gone, while the link text itself stays.
            assertFalse(html.contains("侧栏") || html.contains("href") || html.contains("回复可见") || html.contains("style"));
            // Images are expected to be rewritten to full width with automatic height.
            assertTrue(html.contains("width=\"100%\"") && html.contains("height=\"auto\""));
        }
    }

    @Test
    public void unreachableArticleShowsTheErrorTip() {
        // Port 1 on the local host normally refuses connections, so the request fails quickly
        // instead of timing out.
        ArticleDetailActivity activity = article("http://127.0.0.1:1/none");
        until(() -> TestHelper.latestDialogTexts().contains("加载失败，请重试！"));
        // The top bar title is set even when loading fails.
        assertTrue(texts(activity.findViewById(R.id.topbar)).contains("详情"));
    }

    @Test
    public void videoPlaysWithItsTitleAndBackLeavesFullScreenFirst() {
        VideoModel video = VideoModel.getVideos().get(0);
        // The first built-in video supplies the name and raw resource id passed to playVideo.
        Intent intent = started(context -> SimplePlayer.playVideo(context, video.name, video.rawId));
        SimplePlayer activity = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        NiceVideoPlayer player = activity.findViewById(R.id.video_player);
        assertTrue(texts(activity.findViewById(R.id.topbar)).contains(video.name));
        assertTrue(texts(player).contains(video.name));
        assertSame(player, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());

        player.enterFullScreen();
        // The first back press only leaves full screen and keeps the activity open; the second one
        // finishes it.
        activity.onBackPressed();
        assertFalse(player.isFullScreen());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wallpaperAndQuotesTabsShowTheirTitles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment[] tabs = {new Tab3Frament(), new Tab4Fragment()};
        String[] titles = {"壁纸", "语录"};
        for (int i = 0; i < 2; i++) {
            // Each tab is swapped into bannerView inside a real MainActivity so it has a host;
            // commitNow creates its view at once and idle runs any work it posted.
            main.getSupportFragmentManager().beginTransaction().replace(R.id.bannerView, tabs[i]).commitNow();
            idle();
            assertTrue(texts(tabs[i].requireView()).contains(titles[i]));
        }
    }
}
