/*
 * Receives a single flag telling whether an event was handled.
 */
package keys;

public interface ResponseHandler {
	void onResponse(boolean handled);
}
