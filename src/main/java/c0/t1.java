package c0;

// m counts image-available calls (raised under k); g takes the latest image.
public class t1 {
	public final Object k = new Object();
	public int m;
	public camera.ImageFrame latest;

	public void g(cameraimpl.ImageReaderSource reader) { latest = reader.acquireLatestImage(); }
}
