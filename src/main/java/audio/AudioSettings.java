/*
 * An immutable audio configuration: source, separate capture and encode sample rates, channel
 * count and format.
 */
package audio;

import java.util.List;
public class AudioSettings {
    /**
     * Supported rates in Hz, in ascending order; AudioRates scans them in this order when choosing
     * the nearest one.
     */
    public static final List<Integer> SAMPLE_RATES = List.of(8000, 11025, 16000, 22050, 44100, 48000);
    public final int audioSource, captureSampleRate, encodeSampleRate, channelCount, audioFormat;
    public AudioSettings(int audioSource, int captureSampleRate, int encodeSampleRate, int channelCount, int audioFormat) {
        this.audioSource = audioSource;
        this.captureSampleRate = captureSampleRate;
        this.encodeSampleRate = encodeSampleRate;
        this.channelCount = channelCount;
        this.audioFormat = audioFormat;
    }
}
