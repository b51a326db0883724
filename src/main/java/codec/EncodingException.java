/*
 * An unchecked error for values or bytes a codec cannot convert; it is an
 * IllegalArgumentException.
 */
package codec;

public class EncodingException extends IllegalArgumentException {
    public EncodingException(String message, Throwable cause) {
        super(message, cause);
    }
}
