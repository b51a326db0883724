/*
 * Pairs a capture request id with the CaptureFailure that ended that request.
 */
package capture;

public class CaptureError {
	public final int requestId;
	public camera.CaptureFailure failure;

	public CaptureError(int requestId, camera.CaptureFailure failure) {
		this.requestId = requestId;
		this.failure = failure;
	}
}
