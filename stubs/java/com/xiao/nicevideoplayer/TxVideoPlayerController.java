// Stand-in for NiceVideoPlayer's TxVideoPlayerController: title, play/pause, full screen.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {
    private final TextView title;
    private final Button playPause;
    private final Button fullScreen;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        addView(title);
        playPause = new Button(context);
        addView(playPause, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        fullScreen = new Button(context);
        addView(fullScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        playPause.setOnClickListener(view -> {
            if (player.isPlaying()) player.pause();
            else player.restart();
        });
        fullScreen.setOnClickListener(view -> {
            if (!player.exitFullScreen()) player.enterFullScreen();
        });
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
        onPlayerStateChanged();
    }

    void onPlayerStateChanged() {
        playPause.setText(player.isPlaying() ? "暂停" : "播放");
        fullScreen.setText(player.isFullScreen() ? "退出全屏" : "全屏");
    }
}
