/*
 * Adapts its target to ImageReaderSource by delegating each reader method to the wrapped android
 * ImageReader. Images come back as ImageFrame views that expose width, height and an info record
 * holding only the timestamp. When the target is a listener registration, it is read through
 * listenerRegistration instead, and the reader methods throw ClassCastException.
 */
package app.plugin;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import camera.ImageFrame;
import cameraimpl.ImageAvailableListener;
import java.util.concurrent.Executor;

// target: a ListenerRegistration (location) or an android.media.ImageReader.
public class Dispatcher implements cameraimpl.ImageReaderSource {
	public Object target;

	public Dispatcher(Object target) { this.target = target; }

	public apiinternal.ListenerRegistration listenerRegistration() { return (apiinternal.ListenerRegistration) target; }

	ImageReader reader() { return (ImageReader) target; }

	public void setOnImageAvailableListener(ImageAvailableListener l, Executor e) {
		// The platform callback only schedules work: the listener runs on the given executor and
		// receives this adapter rather than the raw reader. A null Handler makes the platform
		// deliver on the calling thread's looper.
		reader().setOnImageAvailableListener(r -> e.execute(() -> l.onImageAvailable(this)), null);
	}

	public void clearOnImageAvailableListener() { reader().setOnImageAvailableListener(null, null); }
	public void close() { reader().close(); }
	public int getImageFormat() { return reader().getImageFormat(); }
	public int getMaxImages() { return reader().getMaxImages(); }
	public int getHeight() { return reader().getHeight(); }
	public int getWidth() { return reader().getWidth(); }
	public Surface getSurface() { return reader().getSurface(); }
	public ImageFrame acquireLatestImage() { return frame(reader().acquireLatestImage()); }
	public ImageFrame acquireNextImage() { return frame(reader().acquireNextImage()); }

	/**
	 * Returns null for a null image, which the platform acquire calls give when no image is ready.
	 */
	static ImageFrame frame(Image image) {
		return image == null ? null : new ImageFrame() {
			public int getWidth() { return image.getWidth(); }
			public int getHeight() { return image.getHeight(); }
			// Each call builds a new InfoHolder with the image timestamp, null metadata and the
			// shared empty TagBundle.
			public imageinfo.InfoHolder getImageInfo() {
				return new imageinfo.InfoHolder(new embedding.ImageInfoRecord(image.getTimestamp(), null, cameraimpl.TagBundle.EMPTY));
			}
		};
	}
}
