package i0;

public interface q1_2 {
	c0.o1_2 acquireLatestImage();
}
