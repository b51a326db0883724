package r8;

public class h_2 {
	public final Throwable exception;

	public h_2(Throwable exception) {
		this.exception = exception;
	}
}
