// Stand-in for MsRecorder (com.maple.msrecorder): a recording session that can be started and stopped.
package com.maple.recorder.recording;

public interface Recorder {
    void startRecording();

    void stopRecording();
}
