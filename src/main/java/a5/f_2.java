package a5;

public interface f_2 {
	void k(Object reply);
}
