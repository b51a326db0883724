package i0;

public interface w0_2 {
	void c(boolean handled);
}
