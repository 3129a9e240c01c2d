// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): base class of the view drawn over the
// video; the player tells it when play state or full-screen state changes.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class NiceVideoPlayerController extends FrameLayout {
    protected NiceVideoPlayer player;

    public NiceVideoPlayerController(Context context) {
        super(context);
    }

    public void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
        onPlayerStateChanged();
    }

    public abstract void setTitle(String title);

    /** Called on the main thread whenever playing / paused / full-screen state changes. */
    protected abstract void onPlayerStateChanged();
}
