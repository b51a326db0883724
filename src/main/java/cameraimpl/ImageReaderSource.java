/*
 * An image reader abstraction. It covers listener registration with an executor, size and format
 * queries, the input Surface, and taking the latest or next image as an ImageFrame. Dispatcher
 * implements it over the platform ImageReader.
 */
package cameraimpl;

import android.view.Surface;
import camera.ImageFrame;
import java.util.concurrent.Executor;

public interface ImageReaderSource {
	void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);
	void clearOnImageAvailableListener();
	void close();
	int getImageFormat();
	int getMaxImages();
	int getHeight();
	int getWidth();
	Surface getSurface();
	ImageFrame acquireLatestImage();
	ImageFrame acquireNextImage();
}
