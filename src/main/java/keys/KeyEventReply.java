/*
 * Holds one mutable ResponseHandler reference, which stays null until something assigns it.
 */
package keys;

public class KeyEventReply {
	public ResponseHandler handler;
}
