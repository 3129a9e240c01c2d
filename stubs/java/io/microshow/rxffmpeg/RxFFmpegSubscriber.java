// Stand-in for RxFFmpeg (io.microshow:rxffmpeg): subscriber that turns the Rx signals of an ffmpeg
// run into onProgress / onFinish / onError(String) / onCancel callbacks.
package io.microshow.rxffmpeg;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

import java.util.concurrent.CancellationException;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<RxFFmpegProgress> {

    public abstract void onFinish();

    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(RxFFmpegProgress p) {
        onProgress(p.progress, p.progressTime);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable t) {
        if (t instanceof CancellationException) {
            onCancel();
        } else {
            onError(String.valueOf(t.getMessage()));
        }
    }
}
