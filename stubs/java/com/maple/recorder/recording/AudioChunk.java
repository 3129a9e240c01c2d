// Stand-in for MsRecorder (com.maple.msrecorder): one block of PCM bytes read from the microphone.
package com.maple.recorder.recording;

public class AudioChunk {
    private final byte[] bytes;

    public AudioChunk(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] toBytes() {
        return bytes;
    }
}
