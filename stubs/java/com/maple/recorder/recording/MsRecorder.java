// Stand-in for MsRecorder (com.maple): records AudioRecord PCM into a WAV file.
package com.maple.recorder.recording;

import android.annotation.SuppressLint;
import android.media.AudioRecord;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public final class MsRecorder implements Recorder {
    private final File file;
    private final AudioRecordConfig config;
    private final PullTransport transport;
    private volatile boolean running;
    private Thread thread;

    private MsRecorder(File file, AudioRecordConfig config, PullTransport transport) {
        this.file = file;
        this.config = config;
        this.transport = transport;
    }

    public static Recorder wav(File file, AudioRecordConfig config, PullTransport transport) {
        return new MsRecorder(file, config, transport);
    }

    @Override
    public synchronized void startRecording() {
        if (running) return;
        running = true;
        thread = new Thread(this::record, "MsRecorder");
        thread.start();
    }

    /** Returns once the WAV file is complete. */
    @Override
    public synchronized void stopRecording() {
        running = false;
        try {
            if (thread != null) thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        thread = null;
    }

    @SuppressLint("MissingPermission")
    private void record() {
        int bytesPerSecond = config.sampleRate * 2; // mono, 16-bit
        AudioRecord record = new AudioRecord(config.audioSource, config.sampleRate, config.channelConfig,
                config.audioEncoding, bytesPerSecond); // one second, well above the minimum
        byte[] buffer = new byte[bytesPerSecond / 10];
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.seek(44); // the header goes in front once the data size is known
            record.startRecording();
            long start = System.currentTimeMillis();
            long total = 0;
            for (int read; running && (read = record.read(buffer, 0, buffer.length)) >= 0; ) {
                out.write(buffer, 0, read);
                total += read;
                transport.pulled(new AudioChunk(Arrays.copyOf(buffer, read)));
                // a device's read blocks at real-time pace; a faster source is held back to it
                long ahead = total * 1000 / bytesPerSecond - (System.currentTimeMillis() - start);
                if (ahead > 0) Thread.sleep(ahead);
            }
            out.seek(0);
            out.write(header(total));
        } catch (Exception e) {
            running = false;
        } finally {
            record.release();
        }
    }

    private byte[] header(long dataSize) {
        return ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN)
                .put("RIFF".getBytes()).putInt((int) (36 + dataSize)).put("WAVEfmt ".getBytes())
                .putInt(16).putShort((short) 1).putShort((short) 1) // PCM, mono
                .putInt(config.sampleRate).putInt(config.sampleRate * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt((int) dataSize)
                .array();
    }
}
