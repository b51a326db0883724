/*
 * Callback for an amplitude value or an error during audio capture.
 */
package callbacks;

public interface AudioCallback {
    void onAmplitude(double amplitude);
    void onError(Throwable error);
}
