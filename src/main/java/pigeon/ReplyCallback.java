/*
 * Receives one Result, which holds either a value or a Failure.
 */
package pigeon;

public interface ReplyCallback {
	void onResult(Result result);
}
