// Stand-in for AiSound (io.microshow): effects 1-7 by Debian's ffmpeg, MediaPlayer playback.
package io.microshow.aisound;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public final class AiSound {
    private static final String PITCH = "aresample=44100,asetrate=44100*%s,aresample=44100,atempo=%s";
    private static final String[] FILTERS = {
            null,
            String.format(PITCH, "1.45", "0.69"), // 1 萝莉: high pitch
            String.format(PITCH, "0.75", "1.333"), // 2 大叔: low pitch
            String.format(PITCH, "0.7", "1.428") + ",tremolo=f=8:d=0.6,aecho=0.8:0.88:80|160:0.5|0.3", // 3 惊悚
            String.format(PITCH, "1.6", "1.2"), // 4 搞怪: fast and high
            "aecho=0.8:0.9:500|1000:0.4|0.25", // 5 空灵: long echo
            "afftfilt=real='hypot(re,im)':imag=0:win_size=512,aecho=0.8:0.6:20:0.5", // 6 机器人: metallic
            "chorus=0.5:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3", // 7 合唱
    };

    private static MediaPlayer player;
    private static boolean paused;

    public interface IAiSoundListener {
        void onFinish(String path, String outPath, int type);

        void onError(String msg);
    }

    public static void init(Context context) {
    }

    /** The listener is called on a worker thread. */
    public static void saveSoundAsync(String in, String out, int type, IAiSoundListener listener) {
        new Thread(() -> {
            try {
                int code = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-i", in, "-af", FILTERS[type], out)
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start().waitFor();
                if (code == 0) listener.onFinish(in, out, type);
                else listener.onError("ffmpeg exit " + code);
            } catch (Exception e) {
                listener.onError(String.valueOf(e));
            }
        }, "AiSound").start();
    }

    /** Plays the processed file; type is not applied again. */
    public static void playSoundAsync(String path, int type) {
        stopSound();
        player = new MediaPlayer();
        player.setOnPreparedListener(MediaPlayer::start);
        player.setOnCompletionListener(done -> stopSound());
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (IOException e) {
            stopSound();
        }
    }

    public static boolean isPlay() {
        return player != null && player.isPlaying();
    }

    public static void stopSound() {
        if (player != null) player.release();
        player = null;
        paused = false;
    }

    public static void pauseSound() {
        if (isPlay()) {
            player.pause();
            paused = true;
        }
    }

    public static void resumeSound() {
        if (paused) player.start();
        paused = false;
    }

    public static void close() {
        stopSound();
    }
}
