package d8;

// Work run under the store's guard.
public interface b_2 {
	Object d();
}
