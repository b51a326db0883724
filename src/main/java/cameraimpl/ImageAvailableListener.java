package cameraimpl;

public interface ImageAvailableListener {
	void c(i0.q1_2 reader);
}
