/*
 * Has the same single onResult(Result) method shape as ReplyCallback.
 */
package pigeon;

public interface ReplyListener {
	void onResult(Result result);
}
