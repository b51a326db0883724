package d4;

public interface b_2 {
	void e(Object request, a5.f_2 callbacks);
}
