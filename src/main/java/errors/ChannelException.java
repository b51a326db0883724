/*
 * A checked exception type with no fields or constructors of its own.
 */
package errors;

public class ChannelException extends Exception {
}
