package i8;

// An error carrying the code, message and details of a channel reply.
public class x_2 extends RuntimeException {
	public final String k, l, m;

	public x_2(String code, String message, String details) {
		super(message);
		k = code;
		l = message;
		m = details;
	}
}
