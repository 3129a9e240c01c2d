/*
 * Plays one video whose title and source string come as intent extras, put there by playVideo. The
 * screen has a top bar, a player controller and a banner ad slot. init sets up the player and
 * starts playback, onDestroy releases the player through its manager, and Back first leaves
 * full-screen mode before closing.
 */
package get.voice.device.activty;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import get.voice.device.R;
import get.voice.device.ad.AdActivity;

/**
 * 视频播放
 */
public class SimplePlayer extends AdActivity {

    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;


    public static void playVideo(Context context, String title, String rawId) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("title", title);
        intent.putExtra("rawId", rawId);
        context.startActivity(intent);
    }

    @BindView(R.id.bannerView)
    ViewGroup bannerView;


    @Override
    protected void init() {
        initVideoPlayer();
    }

    private void initVideoPlayer() {
        String title = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        topBar.setTitle(title);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(v -> finish());
        videoPlayer.setPlayerType(222); // IjkPlayer or MediaPlayer
        // rawId is used directly as the data source, and null means no request headers.
        videoPlayer.setUp(rawId, null);
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        controller.setTitle(title);
        videoPlayer.setController(controller);
        videoPlayer.start();
        // The banner is requested only after playback has started, using AdActivity's helper with
        // the bound container.
        showSecondPage_SmallBanner(bannerView);
    }

    @Override
    protected void onDestroy() {
        // The player is released through the global manager, before the base class tears down the
        // activity.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void doOnBackPressed() {
        // In full screen, Back only leaves full screen; the next press runs the base back
        // handling.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.doOnBackPressed();
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_play;
    }
}
