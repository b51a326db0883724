/*
 * Pairs the capture sample rate with the encode sample rate, both in Hz.
 */
package audiospec;

public class SampleRates {
    public final int captureRate, encodeRate;
    public SampleRates(int captureRate, int encodeRate) {
        this.captureRate = captureRate;
        this.encodeRate = encodeRate;
    }
}
