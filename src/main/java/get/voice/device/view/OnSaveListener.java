/*
 * MyRxFFmpegSubscriber calls saveSuccess when ffmpeg finishes and saveFail when it reports an
 * error.
 */
package get.voice.device.view;

/**
 * Result of an audio edit.
 */
public interface OnSaveListener {
    void saveSuccess();

    void saveFail();
}
