/*
 * A checked exception that carries an integer code alongside its message and cause.
 */
package camera;

public class CaptureFailure extends Exception {
	public int code;

	public CaptureFailure(String message, int code, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
}
