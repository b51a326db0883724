/*
 * Static helpers that always throw: a bare ClassCastException, or an IllegalStateException with
 * the given message.
 */
package checks;

public class Throws {
    public static void classCast() {
        throw new ClassCastException();
    }

    public static void illegalState(String msg) {
        throw new IllegalStateException(msg);
    }
}
