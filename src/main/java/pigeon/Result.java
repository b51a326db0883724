package pigeon;

// A result: the value, or a Failure.
public class Result {
	public final Object value;

	public Result(Object value) {
		this.value = value;
	}
}
