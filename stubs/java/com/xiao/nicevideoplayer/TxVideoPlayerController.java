// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): simple controller built in code — a title
// at the top, and play/pause plus full-screen buttons at the bottom.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends NiceVideoPlayerController {
    private final TextView title;
    private final Button playPause;
    private final Button fullScreen;

    public TxVideoPlayerController(Context context) {
        super(context);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(24, 16, 24, 16);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        playPause = new Button(context);
        fullScreen = new Button(context);
        bar.addView(playPause);
        bar.addView(fullScreen);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        playPause.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isPlaying()) player.pause();
            else player.restart();
        });
        fullScreen.setOnClickListener(v -> {
            if (player == null) return;
            if (player.isFullScreen()) player.exitFullScreen();
            else player.enterFullScreen();
        });
        onPlayerStateChanged();
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    protected void onPlayerStateChanged() {
        boolean playing = player != null && player.isPlaying();
        playPause.setText(playing ? "暂停" : "播放");
        fullScreen.setText(player != null && player.isFullScreen() ? "退出全屏" : "全屏");
    }
}
