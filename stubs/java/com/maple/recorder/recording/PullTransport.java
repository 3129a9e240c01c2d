// Stand-in for MsRecorder's PullTransport: passes read PCM blocks to a listener.
package com.maple.recorder.recording;

public interface PullTransport {

    void pulled(AudioChunk chunk);

    interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk chunk);
    }

    class Default implements PullTransport {
        private OnAudioChunkPulledListener listener;

        public Default setOnAudioChunkPulledListener(OnAudioChunkPulledListener listener) {
            this.listener = listener;
            return this;
        }

        /** Called on the recording thread. */
        @Override
        public void pulled(AudioChunk chunk) {
            if (listener != null) listener.onAudioChunkPulled(chunk);
        }
    }
}
