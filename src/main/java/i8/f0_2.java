package i8;

public interface f0_2 {
	void g(r8.i_2 result);
}
