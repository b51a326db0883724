package c0;

// m counts image-available calls (raised under k); g takes the latest image.
public class t1 {
	public final Object k = new Object();
	public int m;
	public o1_2 latest;

	public void g(i0.q1_2 reader) { latest = reader.acquireLatestImage(); }
}
