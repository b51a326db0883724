/*
 * Notified with the reader source once that reader has an image ready.
 */
package cameraimpl;

public interface ImageAvailableListener {
	void onImageAvailable(ImageReaderSource reader);
}
