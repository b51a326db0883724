package i8;

public interface g0_2 {
	void g(r8.i_2 result);
}
