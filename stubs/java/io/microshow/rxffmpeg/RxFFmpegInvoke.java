// Stand-in for RxFFmpeg (io.microshow): runs a command with Debian's ffmpeg.
package io.microshow.rxffmpeg;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public final class RxFFmpegInvoke {
    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    /** Emits 100 on success; fails with ffmpeg's log, or CancellationException if stopped. */
    public Flowable<Integer> runCommandRxJava(String[] command) {
        return Flowable.fromCallable(() -> {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            String log = new String(process.getInputStream().readAllBytes());
            int code = process.waitFor();
            if (code == 0) return 100;
            if (log.contains("received signal")) throw new CancellationException();
            throw new IOException("ffmpeg exit " + code + ": " + log);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
