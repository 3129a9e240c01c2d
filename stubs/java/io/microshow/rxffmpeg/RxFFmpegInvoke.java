// Stand-in for RxFFmpeg (io.microshow:rxffmpeg): runs an ffmpeg command with the system ffmpeg binary
// on Schedulers.io() and reports progress parsed from ffmpeg's log on Android's main thread.
package io.microshow.rxffmpeg;

import android.util.Log;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RxFFmpegInvoke {
    private static final String TAG = "RxFFmpeg";
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private boolean debug;

    private RxFFmpegInvoke() {
    }

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    /**
     * Runs the command (argv[0] "ffmpeg" is looked up on PATH). Emits progress, completes on exit
     * code 0, fails with the log tail otherwise; a run stopped by a signal fails with a
     * CancellationException. Cancelling the subscription kills ffmpeg.
     */
    public Flowable<RxFFmpegProgress> runCommandRxJava(String[] command) {
        return Flowable.<RxFFmpegProgress>create(emitter -> {
            String[] argv = command.clone();
            if ("ffmpeg".equals(argv[0]) && new File("/usr/bin/ffmpeg").canExecute()) argv[0] = "/usr/bin/ffmpeg";
            Process process = new ProcessBuilder(argv).redirectErrorStream(true).start();
            emitter.setCancellable(process::destroy);
            long limitMs = limitMs(command);
            long durationMs = -1;
            StringBuilder log = new StringBuilder();
            StringBuilder line = new StringBuilder();
            try (Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
                for (int c; (c = in.read()) != -1; ) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    String text = line.toString();
                    line.setLength(0);
                    if (text.isEmpty()) continue;
                    if (debug) Log.d(TAG, text);
                    log.append(text).append('\n');
                    if (log.length() > 4000) log.delete(0, log.length() - 2000);
                    Matcher m = DURATION.matcher(text);
                    if (durationMs < 0 && m.find()) {
                        durationMs = toMs(m);
                        if (limitMs > 0) durationMs = Math.min(durationMs, limitMs);
                    }
                    m = TIME.matcher(text);
                    if (m.find() && durationMs > 0) {
                        long t = toMs(m);
                        emitter.onNext(new RxFFmpegProgress((int) Math.min(100, t * 100 / durationMs), t));
                    }
                }
            }
            int code = process.waitFor();
            if (emitter.isCancelled()) return;
            if (code == 0) {
                emitter.onNext(new RxFFmpegProgress(100, Math.max(durationMs, 0)));
                emitter.onComplete();
            } else if (code == 255 && log.indexOf("received signal") >= 0) {
                emitter.onError(new CancellationException("ffmpeg was stopped"));
            } else {
                String tail = log.substring(Math.max(0, log.length() - 600));
                emitter.onError(new RuntimeException("ffmpeg exit " + code + ": " + tail));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static long limitMs(String[] command) {
        for (int i = 0; i + 1 < command.length; i++) {
            if ("-t".equals(command[i])) {
                try {
                    return (long) (Double.parseDouble(command[i + 1]) * 1000);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return -1;
    }

    private static long toMs(Matcher m) {
        return (Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60) * 1000
                + (long) (Double.parseDouble(m.group(3)) * 1000);
    }
}
