package r8;

// A result: the value, or an h_2 for a failure.
public class i_2 {
	public final Object value;

	public i_2(Object value) {
		this.value = value;
	}
}
