/*
 * Exercises audio capture under Robolectric, whose shadow AudioRecord writes one -16384 sample per
 * read. start queues every buffer request into asked and begins sending, and feed answers the
 * oldest request with a fresh InputBuffer. Tests cover settings, filling, amplitude, silence,
 * muting, cancellation, failures, VideoEncoder acquisitions and offset clocks.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.media.MediaCodec;
import android.os.SystemClock;
import android.util.Rational;
import audio.*;
import encoder.*;
import futures.ResultCallback;
import java.nio.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

@RunWith(RobolectricTestRunner.class)
public class AudioTest {
    List<ResultCallback> asked = new ArrayList<>();
    List<Object> heard = new ArrayList<>();
    /**
     * Built from an AudioRequest and a 2:1 ratio; audioSettings expects capture at 44100 and
     * encoding at half that rate, 22050.
     */
    AudioSettings settings = (AudioSettings) new PluginHandler(new audiorequest.AudioRequest(), new Rational(2, 1)).get();
    AudioCapture m = new AudioCapture(settings);

    @Before
    public void start() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            public int readInDirectBuffer(ByteBuffer b, int size, boolean blocking) {
                // Writes the sample at the current position without moving it, skips zero-size
                // reads, and reports the whole size as read.
                if (size > 0) b.order(ByteOrder.nativeOrder()).putShort(b.position(), (short) -16384);
                return size;
            }
        });
        m.callback = new callbacks.AudioCallback() {
            public void onAmplitude(double a) { heard.add(a); }
            public void onError(Throwable e) { heard.add(e); }
        };
        m.bufferProvider = asked::add;
        m.sending = true;
        m.sendNextAudio();
    }

    InputBuffer feed(int capacity) {
        InputBuffer b = new InputBuffer(capacity);
        asked.remove(0).onSuccess(b);
        return b;
    }

    void cancelled(InputBuffer b) {
        assertTrue(b.terminated.get() && !b.submitted);
    }

    @Test
    public void audioSettings() {
        assertArrayEquals(new int[] {5, 44100, 22050, 1, 2}, new int[] {settings.audioSource, settings.captureSampleRate, settings.encodeSampleRate, settings.channelCount, settings.audioFormat});
    }

    @Test
    public void audioBuffer() throws Exception {
        m.callbackExecutor = Runnable::run;
        m.stream.start();
        InputBuffer b = feed(8);
        assertTrue(b.submitted && b.buffer.getShort(0) == -16384);
        assertEquals(System.nanoTime() / 1e3, b.presentationTimeUs, 1e6);
        // After this, the next fed buffer reports exactly one amplitude, 16384 / 32767 ≈ 0.5 from
        // the -16384 sample, and leaves one request queued.
        m.amplitudeTimestamp = Long.MAX_VALUE;
        feed(8);
        assertEquals(List.of(16384 / 32767.0), heard);
        assertEquals(1, asked.size());
    }

    @Test
    public void audioBufferBranches() {
        // With a silent start whose retry interval never elapses, buffers are filled with zeros
        // without reading.
        m.silentStart = true;
        m.failedStartTimeNs = 1;
        m.retryIntervalNs = Long.MAX_VALUE;
        assertEquals(0, feed(8).buffer.getShort(0));
        AudioStreamImpl real = m.stream;
        m.stream = new AudioStreamImpl(settings);
        m.stream.record.release();
        // With a zero interval, a retry happens at once on the released record; it fails, stays
        // silent and moves failedStartTimeNs forward.
        m.retryIntervalNs = 0;
        assertEquals(0, feed(8).buffer.getShort(0));
        assertTrue(m.silentStart && m.failedStartTimeNs > 1);
        m.stream = real;
        assertEquals(-16384, feed(8).buffer.getShort(0));
        m.muted = true;
        assertEquals(0, feed(8).buffer.getShort(0));
        InputBuffer b = feed(0);
        cancelled(b);
        // A zero-capacity buffer is cancelled, and handing that terminated buffer to the next
        // request throws IllegalStateException.
        assertThrows(IllegalStateException.class, () -> asked.get(0).onSuccess(b));
        m.bufferProvider = asked::add; // the asked callback is stale
        m.sendNextAudio();
        m.sending = false;
        cancelled(feed(8));
        cancelled(feed(8));
        assertTrue(asked.isEmpty());
    }

    @Test
    public void audioBufferFailure() {
        m.callbackExecutor = Runnable::run;
        var e = new Exception();
        // Only e reaches the callback, and only once: the IllegalStateException failure is not
        // reported, and the failure after the provider is replaced adds nothing.
        asked.get(0).onFailure(new IllegalStateException());
        asked.get(0).onFailure(e);
        m.bufferProvider = asked::add;
        asked.get(0).onFailure(e);
        assertEquals(List.of(e), heard);
    }

    @Test
    public void videoEncoderBuffer() throws Exception {
        var v = new VideoEncoder();
        var h = new ProviderHandle(v);
        var a = new PendingAcquisition();
        v.pendingAcquisitions.add(a);
        // A kind 24 success removes the acquisition from the encoder's pending set.
        new PluginHandler(h, a, 24, false).onSuccess(null);
        assertTrue(v.pendingAcquisitions.isEmpty());
        v.pendingAcquisitions.add(a);
        var e = new Exception();
        // A plain failure also removes it and records code 0 with the exception itself.
        new PluginHandler(h, a, 24, false).onFailure(e);
        assertTrue(v.pendingAcquisitions.isEmpty() && v.errorCode == 0 && v.error == e);
        // Reflection reaches the non-public constructor of MediaCodec.CodecException, and a codec
        // failure records code 1.
        var k = MediaCodec.CodecException.class.getDeclaredConstructor(int.class, int.class, String.class);
        k.setAccessible(true);
        new PluginHandler(h, a, 24, false).onFailure(k.newInstance(0, 0, "codec"));
        assertEquals(1, v.errorCode);
    }

    @Test
    public void timeSource() {
        // Clocks offset by 7 read in microseconds minus 7, so an uptime of 1000 ms reads 999993.
        var h = new PluginHandler(0, new camera.dispatch.MultiplexCallback(new encoder.TimeOffset(7), 0), new clock.ClockSource());
        assertEquals(SystemClock.uptimeMillis() * 1000 - 7, h.uptimeUs());
        assertEquals(SystemClock.elapsedRealtime() * 1000 - 7, h.realtimeUs());
    }
}
