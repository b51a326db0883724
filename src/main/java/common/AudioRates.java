/*
 * Picks capture and encode sample rates from a target rate and a capture-to-encode ratio; the
 * channels argument does not affect the result.
 */
package common;

import android.util.Rational;

public class AudioRates {
    // capture: the SAMPLE_RATES rate nearest the target; encode = capture / captureToEncode
    public static audiospec.SampleRates resolve(int targetHz, int channels, Rational captureToEncode) {
        int best = audio.AudioSettings.SAMPLE_RATES.get(0);
        for (int rate : audio.AudioSettings.SAMPLE_RATES)
            if (Math.abs(rate - targetHz) < Math.abs(best - targetHz)) best = rate;
        // Computed in long as rate × denominator / numerator, then truncated. For example, 44100
        // with ratio 3/1 gives 14700, and with 2/3 gives 66150. A zero numerator throws
        // ArithmeticException.
        return new audiospec.SampleRates(best, (int) ((long) best * captureToEncode.getDenominator() / captureToEncode.getNumerator()));
    }
}
