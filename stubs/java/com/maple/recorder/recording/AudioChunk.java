// Stand-in for MsRecorder's AudioChunk: one block of PCM bytes.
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
