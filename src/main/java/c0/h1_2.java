package c0;

public class h1_2 extends camera.CaptureFailure {
	public h1_2(String message, int code, Throwable cause) {
		super(message, code, cause);
	}
}
