// Stand-in for NiceVideoPlayer (com.xiao): a MediaPlayer video on a SurfaceView.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements SurfaceHolder.Callback {
    private String url;
    private Map<String, String> headers;
    private TxVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private SurfaceView surfaceView;
    private boolean prepared;
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Only MediaPlayer exists here. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        this.controller = controller;
        controller.setNiceVideoPlayer(this);
        addView(controller);
    }

    public void start() {
        if (mediaPlayer != null) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            restart();
        });
        mediaPlayer.setOnCompletionListener(player -> changed());
        surfaceView = new SurfaceView(getContext());
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView, 0);
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // unreadable source: stays stopped
        }
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) mediaPlayer.pause();
        changed();
    }

    public void restart() {
        if (prepared) mediaPlayer.start();
        changed();
    }

    public boolean isFullScreen() {
        return originalParent != null;
    }

    /**
     * This only moves the view into the content root here; the library also hides the action bar
     * and turns the activity to landscape.
     */
    public void enterFullScreen() {
        if (isFullScreen()) return;
        ViewGroup content = getRootView().findViewById(android.R.id.content);
        originalParent = (ViewGroup) getParent();
        originalIndex = originalParent.indexOfChild(this);
        originalParams = getLayoutParams();
        originalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        changed();
    }

    /** Returns false if it was not full screen. */
    public boolean exitFullScreen() {
        // The library also restores portrait and the action bar on exit.
        if (!isFullScreen()) return false;
        ((ViewGroup) getParent()).removeView(this);
        originalParent.addView(this, originalIndex, originalParams);
        originalParent = null;
        changed();
        return true;
    }

    public void release() {
        if (mediaPlayer == null) return;
        removeView(surfaceView);
        mediaPlayer.release();
        mediaPlayer = null;
        prepared = false;
        changed();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) mediaPlayer.setDisplay(null);
    }

    private void changed() {
        if (controller != null) controller.onPlayerStateChanged();
    }
}
