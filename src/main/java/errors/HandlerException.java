/*
 * A checked exception type adding nothing beyond Exception itself.
 */
package errors;

public class HandlerException extends Exception {
}
