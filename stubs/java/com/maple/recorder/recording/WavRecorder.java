// Stand-in for MsRecorder (com.maple.msrecorder): records AudioRecord PCM on a worker thread into a
// file and, when stopped, writes the 44-byte RIFF/WAVE header with the final sizes.
package com.maple.recorder.recording;

import android.annotation.SuppressLint;
import android.media.AudioRecord;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class WavRecorder implements Recorder {
    private static final String TAG = "WavRecorder";
    private final File file;
    private final AudioRecordConfig config;
    private final PullTransport transport;
    private volatile boolean running;
    private Thread thread;

    WavRecorder(File file, AudioRecordConfig config, PullTransport transport) {
        this.file = file;
        this.config = config;
        this.transport = transport;
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void startRecording() {
        if (running) return;
        int size = AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioEncoding);
        if (size <= 0) size = config.sampleRate * config.channels() * config.bitsPerSample() / 8 / 10;
        final int bufferSize = size;
        running = true;
        thread = new Thread(() -> record(bufferSize), "MsRecorder");
        thread.start();
    }

    @Override
    public synchronized void stopRecording() {
        running = false;
        if (thread == null) return;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
    }

    @SuppressLint("MissingPermission")
    private void record(int bufferSize) {
        AudioRecord record = null;
        long dataSize = 0;
        try (OutputStream out = new BufferedOutputStream(new FileOutputStream(file))) { // fresh file
            out.write(header(0));
            record = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                    config.audioEncoding, bufferSize * 2);
            record.startRecording();
            dataSize = transport.pull(record, bufferSize, out, () -> running);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "recording failed", e);
        } finally {
            running = false;
            if (record != null) {
                try {
                    record.stop();
                } catch (IllegalStateException ignored) {
                }
                record.release();
            }
        }
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            raf.seek(0);
            raf.write(header(dataSize));
        } catch (IOException e) {
            Log.e(TAG, "writing WAV header failed", e);
        }
    }

    private byte[] header(long dataSize) {
        int channels = config.channels();
        int bits = config.bitsPerSample();
        int byteRate = config.sampleRate * channels * bits / 8;
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt((int) (36 + dataSize))
                .put(new byte[]{'W', 'A', 'V', 'E', 'f', 'm', 't', ' '})
                .putInt(16).putShort((short) 1).putShort((short) channels)
                .putInt(config.sampleRate).putInt(byteRate)
                .putShort((short) (channels * bits / 8)).putShort((short) bits)
                .put(new byte[]{'d', 'a', 't', 'a'}).putInt((int) dataSize);
        return b.array();
    }
}
