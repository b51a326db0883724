/*
 * Holds the state of one audio capture: a recording stream built from the settings, a silent
 * stream, the encoder buffer provider, flags, timing values and a callback. sendNextAudio asks the
 * buffer provider for a buffer only while sending is true. It passes the provider a kind-3
 * PluginHandler bound to this capture.
 */
package audio;

import java.util.concurrent.Executor;
public class AudioCapture {
    public AudioStreamImpl stream;
    public final SilentAudioStream silentStream = new SilentAudioStream();
    public encoder.BufferProvider bufferProvider;
    public boolean sending, silentStart, muted;
    public long failedStartTimeNs, retryIntervalNs, amplitudeTimestamp;
    public byte[] zeroBytes;
    public Executor callbackExecutor;
    public callbacks.AudioCallback callback;
    public int audioFormat;
    public double amplitude;
    public AudioCapture(AudioSettings settings) {
        stream = new AudioStreamImpl(settings);
        audioFormat = settings.audioFormat;
    }
    public void sendNextAudio() {
        if (sending)
            bufferProvider.acquire(new app.plugin.PluginHandler(this, bufferProvider, 3, false));
    }
}
