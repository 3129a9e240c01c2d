// Stand-in for MsRecorder (com.maple.msrecorder): factory for a recorder that writes a WAV file.
package com.maple.recorder.recording;

import java.io.File;

public final class MsRecorder {
    private MsRecorder() {
    }

    public static Recorder wav(File file, AudioRecordConfig config, PullTransport transport) {
        return new WavRecorder(file, config, transport);
    }
}
