// Stand-in for RxFFmpeg's RxFFmpegSubscriber: Rx signals to four callbacks.
package io.microshow.rxffmpeg;

import io.reactivex.rxjava3.subscribers.DisposableSubscriber;

import java.util.concurrent.CancellationException;

public abstract class RxFFmpegSubscriber extends DisposableSubscriber<Integer> {

    public abstract void onFinish();

    /** progressTime is not tracked: 0. */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    @Override
    public void onNext(Integer progress) {
        onProgress(progress, 0);
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    @Override
    public void onError(Throwable error) {
        if (error instanceof CancellationException) onCancel();
        else onError(error.getMessage());
    }
}
