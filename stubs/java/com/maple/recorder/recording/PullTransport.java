// Stand-in for MsRecorder (com.maple.msrecorder): pulls PCM from AudioRecord into a stream and
// hands every chunk read to an optional listener, on the main thread.
package com.maple.recorder.recording;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

public interface PullTransport {

    /** Reads from {@code record} into {@code out} while {@code running} says so; returns bytes written. */
    long pull(AudioRecord record, int bufferSize, OutputStream out, BooleanSupplier running) throws IOException;

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk chunk);
    }

    class Default implements PullTransport {
        private final Handler main = new Handler(Looper.getMainLooper());
        private OnAudioChunkPulledListener listener;

        public Default setOnAudioChunkPulledListener(OnAudioChunkPulledListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public long pull(AudioRecord record, int bufferSize, OutputStream out, BooleanSupplier running) throws IOException {
            byte[] buffer = new byte[bufferSize];
            long bytesPerSecond = Math.max(1, (long) record.getSampleRate() * record.getChannelCount() * 2);
            long startMs = System.nanoTime() / 1_000_000;
            long total = 0;
            while (running.getAsBoolean()) {
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) break; // AudioRecord error code
                if (n == 0) continue;
                out.write(buffer, 0, n);
                total += n;
                // read() blocks at real-time pace on a device; a non-blocking source is paced here
                long aheadMs = total * 1000 / bytesPerSecond - (System.nanoTime() / 1_000_000 - startMs);
                if (aheadMs > 0) {
                    try {
                        Thread.sleep(aheadMs);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                OnAudioChunkPulledListener l = listener;
                if (l != null) {
                    AudioChunk chunk = new AudioChunk(Arrays.copyOf(buffer, n));
                    main.post(() -> l.onAudioChunkPulled(chunk));
                }
            }
            return total;
        }
    }
}
