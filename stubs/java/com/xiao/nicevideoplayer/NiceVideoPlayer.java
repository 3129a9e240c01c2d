// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a FrameLayout that plays a video with
// android.media.MediaPlayer on a TextureView, with a controller view on top and a simple
// full-screen mode (moved into the activity's content view). Only the MediaPlayer type exists.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout implements TextureView.SurfaceTextureListener {
    private static final String TAG = "NiceVideoPlayer";

    private int playerType = 222; // 111 = IjkPlayer, 222 = MediaPlayer
    private String url;
    private Map<String, String> headers;
    private NiceVideoPlayerController controller;
    private MediaPlayer mediaPlayer;
    private TextureView textureView;
    private SurfaceTexture savedTexture;
    private Surface surface;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean fullScreen;
    private ViewGroup originalParent;
    private int originalIndex;
    private ViewGroup.LayoutParams originalParams;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 111 (IjkPlayer) is accepted but played with MediaPlayer as well. */
    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(NiceVideoPlayerController c) {
        if (controller != null) removeView(controller);
        controller = c;
        c.setNiceVideoPlayer(this);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts loading and plays when prepared; does nothing if already started. */
    public void start() {
        if (mediaPlayer != null) return;
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        addView(textureView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mediaPlayer = new MediaPlayer();
        playWhenReady = true;
        mediaPlayer.setOnPreparedListener(mp -> {
            prepared = true;
            if (playWhenReady) mp.start();
            changed();
        });
        mediaPlayer.setOnCompletionListener(mp -> {
            playWhenReady = false;
            changed();
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.e(TAG, "playback error " + what + "/" + extra);
            playWhenReady = false;
            changed();
            return true;
        });
        try {
            mediaPlayer.setDataSource(getContext(), Uri.parse(url), headers);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot open " + url, e);
            playWhenReady = false;
        }
        changed();
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) return false;
        if (!prepared) return playWhenReady;
        try {
            return mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && isPlaying()) mediaPlayer.pause();
        changed();
    }

    /** Resumes after pause (or completion); starts first if never started. */
    public void restart() {
        if (mediaPlayer == null) {
            start();
            return;
        }
        playWhenReady = true;
        if (prepared) mediaPlayer.start();
        changed();
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void enterFullScreen() {
        Activity activity = findActivity(getContext());
        if (fullScreen || activity == null || !(getParent() instanceof ViewGroup)) return;
        ViewGroup content = activity.findViewById(android.R.id.content);
        originalParent = (ViewGroup) getParent();
        originalIndex = originalParent.indexOfChild(this);
        originalParams = getLayoutParams();
        originalParent.removeView(this);
        content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fullScreen = true;
        changed();
    }

    /** Puts the player back where it was; returns false if it was not full screen. */
    public boolean exitFullScreen() {
        if (!fullScreen) return false;
        ((ViewGroup) getParent()).removeView(this);
        originalParent.addView(this, originalIndex, originalParams);
        originalParent = null;
        fullScreen = false;
        changed();
        return true;
    }

    public void release() {
        exitFullScreen();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (textureView != null) {
            removeView(textureView);
            textureView = null;
        }
        if (surface != null) surface.release();
        if (savedTexture != null) savedTexture.release();
        surface = null;
        savedTexture = null;
        prepared = false;
        playWhenReady = false;
        if (NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer() == this) {
            NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(null);
        }
        changed();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        if (savedTexture == null) {
            savedTexture = st;
            surface = new Surface(st);
            if (mediaPlayer != null) mediaPlayer.setSurface(surface);
        } else {
            textureView.setSurfaceTexture(savedTexture); // re-attached after a full-screen switch
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        return savedTexture == null; // keep the texture alive while the view is moved
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }

    private void changed() {
        if (controller != null) controller.onPlayerStateChanged();
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
