package d8;

public interface c_2 {
	void k(Object reply);
}
