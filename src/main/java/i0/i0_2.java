package i0;

// A camera; its release future completes once it has closed.
public interface i0_2 {
	s5.c_2 release();
}
