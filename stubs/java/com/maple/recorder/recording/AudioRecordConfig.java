// Stand-in for MsRecorder (com.maple.msrecorder): AudioRecord settings (mic, 16 kHz, mono, 16-bit PCM).
package com.maple.recorder.recording;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class AudioRecordConfig {
    final int audioSource = MediaRecorder.AudioSource.MIC;
    final int sampleRate = 16000;
    final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    int channels() {
        return channelConfig == AudioFormat.CHANNEL_IN_MONO ? 1 : 2;
    }

    int bitsPerSample() {
        return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}
