/*
 * checkState throws IllegalStateException when the condition is false, using the message's
 * toString, or null for a null message.
 */
package coreutil;

public class StateChecks {
    public static void checkState(Object message, boolean condition) {
        if (!condition) throw new IllegalStateException(message == null ? null : message.toString());
    }
}
