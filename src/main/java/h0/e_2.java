package h0;

public class e_2 extends capture.CaptureError {
	public e_2(int requestId, c0.h1_2 failure) {
		super(requestId, failure);
	}
}
