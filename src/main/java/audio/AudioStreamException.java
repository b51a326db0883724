/*
 * A checked exception for a failure to start an audio stream; it keeps the cause.
 */
package audio;

public class AudioStreamException extends Exception {
    public AudioStreamException(Throwable cause) {
        super(cause);
    }
}
