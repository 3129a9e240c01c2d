// Stand-in for MsRecorder's Recorder: a recording to start and stop.
package com.maple.recorder.recording;

/**
 * There is no pause or resume here, unlike the library's Recorder.
 */
public interface Recorder {
    void startRecording();

    void stopRecording();
}
