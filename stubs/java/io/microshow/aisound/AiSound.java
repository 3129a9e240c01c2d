// Stand-in for AiSound (io.microshow:aisound, an FMOD voice changer): applies voice effects 1-7 by
// running Debian's ffmpeg on a worker thread, and plays sounds with android.media.MediaPlayer.
package io.microshow.aisound;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AiSound {
    private static final String TAG = "AiSound";
    private static final String FFMPEG = new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg";
    /** Normalises the rate so asetrate factors are relative to 44.1 kHz. */
    private static final String PITCH = "aresample=44100,asetrate=44100*%s,aresample=44100,atempo=%s";
    private static final String[] FILTERS = {
            null,
            String.format(PITCH, "1.45", "0.69"),                                   // 1 萝莉: high pitch
            String.format(PITCH, "0.75", "1.333"),                                  // 2 大叔: low pitch
            String.format(PITCH, "0.7", "1.428") + ",tremolo=f=8:d=0.6,aecho=0.8:0.88:80|160:0.5|0.3", // 3 惊悚
            String.format(PITCH, "1.6", "1.2"),                                     // 4 搞怪: fast and high
            "aecho=0.8:0.9:500|1000:0.4|0.25",                                      // 5 空灵: long echo
            "afftfilt=real='hypot(re,im)*sin(0)':imag='hypot(re,im)*cos(0)':win_size=512:overlap=0.75,"
                    + "aecho=0.8:0.6:20:0.5",                                       // 6 机器人: metallic
            "chorus=0.5:0.9:50|60|40:0.4|0.32|0.3:0.25|0.4|0.3:2|2.3|1.3",          // 7 合唱
    };
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "AiSound");
        t.setDaemon(true);
        return t;
    });

    private static Context appContext;
    private static MediaPlayer player;
    private static boolean prepared;
    private static boolean paused;

    public interface IAiSoundListener {
        void onFinish(String path, String outPath, int type);

        void onError(String msg);
    }

    private AiSound() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Listener methods are called on the AiSound worker thread, not the main thread. */
    public static void saveSoundAsync(String in, String out, int type, IAiSoundListener listener) {
        if (type < 1 || type >= FILTERS.length) {
            listener.onError("unsupported effect type " + type);
            return;
        }
        WORKER.execute(() -> {
            try {
                Process p = new ProcessBuilder(FFMPEG, "-hide_banner", "-nostdin", "-y", "-i", in,
                        "-af", FILTERS[type], out).redirectErrorStream(true).start();
                ByteArrayOutputStream log = new ByteArrayOutputStream();
                try (InputStream is = p.getInputStream()) {
                    is.transferTo(log);
                }
                int code = p.waitFor();
                if (code == 0 && new File(out).isFile()) {
                    listener.onFinish(in, out, type);
                } else {
                    String text = log.toString();
                    listener.onError("ffmpeg exit " + code + ": " + text.substring(Math.max(0, text.length() - 500)));
                }
            } catch (Exception e) {
                listener.onError(String.valueOf(e.getMessage()));
            }
        });
    }

    /** Plays the (already processed) file at path; type is not applied again. */
    public static synchronized void playSoundAsync(String path, int type) {
        stopSound();
        MediaPlayer mp = new MediaPlayer();
        try {
            mp.setDataSource(path);
            mp.setOnPreparedListener(AiSound::onPrepared);
            mp.setOnCompletionListener(done -> stopSound());
            player = mp;
            mp.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "cannot play " + path, e);
            player = null;
            mp.release();
        }
    }

    private static synchronized void onPrepared(MediaPlayer mp) {
        if (mp != player) return;
        prepared = true;
        if (!paused) mp.start();
    }

    public static synchronized boolean isPlay() {
        try {
            return player != null && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    public static synchronized void stopSound() {
        if (player == null) return;
        try {
            player.stop();
        } catch (IllegalStateException ignored) {
        }
        player.release();
        player = null;
        prepared = false;
        paused = false;
    }

    public static synchronized void pauseSound() {
        if (player == null) return;
        if (isPlay()) player.pause();
        paused = true;
    }

    public static synchronized void resumeSound() {
        if (player != null && paused) {
            paused = false;
            if (prepared) player.start();
        }
    }

    public static synchronized void close() {
        stopSound();
        appContext = null;
    }
}
