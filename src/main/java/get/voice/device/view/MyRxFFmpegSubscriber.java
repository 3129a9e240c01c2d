/*
 * Adapts RxFFmpeg's callbacks to OnSaveListener: onFinish becomes saveSuccess and onError becomes
 * saveFail, while progress and cancel are ignored. The activity is held weakly, so a long ffmpeg
 * run does not keep a closed screen in memory.
 */
package get.voice.device.view;

import android.app.Activity;

import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.lang.ref.WeakReference;

/**
 * Hands the end of an ffmpeg run to the listener while the screen that started it is alive.
 */
public class MyRxFFmpegSubscriber extends RxFFmpegSubscriber {

    private final WeakReference<Activity> activity;
    private OnSaveListener listener;

    public MyRxFFmpegSubscriber(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public MyRxFFmpegSubscriber setListener(OnSaveListener listener) {
        this.listener = listener;
        return this;
    }

    private boolean alive() {
        Activity a = activity.get();
        // Drops the result when no listener was set, when the activity has been collected, or when
        // it is finishing, so listener code never runs against a closing screen.
        return listener != null && a != null && !a.isFinishing();
    }

    @Override
    public void onFinish() {
        if (alive()) {
            listener.saveSuccess();
        }
    }

    @Override
    public void onProgress(int progress, long progressTime) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(String message) {
        if (alive()) {
            listener.saveFail();
        }
    }
}
