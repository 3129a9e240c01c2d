// Stand-in for RxFFmpeg (io.microshow:rxffmpeg): one progress report of a running ffmpeg command.
package io.microshow.rxffmpeg;

public class RxFFmpegProgress {
    /** Percent done, 0-100. */
    public int progress;
    /** Position reached in the output, in milliseconds. */
    public long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
