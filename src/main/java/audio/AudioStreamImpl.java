/*
 * Records audio through an AudioRecord built from AudioSettings at the capture rate. start turns
 * the platform's IllegalStateException into AudioStreamException. read fills the caller's buffer
 * and stamps the result with System.nanoTime.
 */
package audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import java.nio.ByteBuffer;
public class AudioStreamImpl implements AudioStream {
    public final AudioRecord record;
    public AudioStreamImpl(AudioSettings s) {
        // Any channel count other than 1 records in stereo.
        int channel = s.channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        record = new AudioRecord(s.audioSource, s.captureSampleRate, channel, s.audioFormat,
                2 * AudioRecord.getMinBufferSize(s.captureSampleRate, channel, s.audioFormat));
    }
    public void start() throws AudioStreamException {
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            throw new AudioStreamException(e);
        }
    }
    public PacketInfo read(ByteBuffer buffer) {
        // Reading through a duplicate leaves this buffer's position and limit untouched. The count
        // returned by record.read, including any negative status, is passed on as sizeInBytes.
        return new PacketInfo(record.read(buffer.duplicate(), buffer.remaining()), System.nanoTime());
    }
}
