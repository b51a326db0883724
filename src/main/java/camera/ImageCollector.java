package camera;

// availableCount counts image-available calls (raised under lock); acquireLatest takes the
// latest image.
public class ImageCollector {
	public final Object lock = new Object();
	public int availableCount;
	public ImageFrame latest;

	public void acquireLatest(cameraimpl.ImageReaderSource reader) { latest = reader.acquireLatestImage(); }
}
