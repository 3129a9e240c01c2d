// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): remembers the player that is playing now.
package com.xiao.nicevideoplayer;

public final class NiceVideoPlayerManager {
    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer current;

    private NiceVideoPlayerManager() {
    }

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return current;
    }

    public void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (current != null && current != player) current.release(); // one player at a time
        current = player;
    }

    /** Releases the current player (if any) and forgets it. */
    public void releaseNiceVideoPlayer() {
        NiceVideoPlayer p = current;
        current = null;
        if (p != null) p.release();
    }
}
