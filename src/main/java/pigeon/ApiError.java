package pigeon;

// An error carrying the code, message and details of a channel reply.
public class ApiError extends RuntimeException {
	public final String code, message, details;

	public ApiError(String code, String message, String details) {
		super(message);
		this.code = code;
		this.message = message;
		this.details = details;
	}
}
