// Stand-in for MsRecorder's AudioRecordConfig: mic, 16 kHz, mono, 16-bit PCM.
package com.maple.recorder.recording;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class AudioRecordConfig {
    final int audioSource = MediaRecorder.AudioSource.MIC;
    final int sampleRate = 16000;
    final int channelConfig = AudioFormat.CHANNEL_IN_MONO;
    final int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;
}
