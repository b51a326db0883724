/*
 * A marker interface with no methods, implemented by KeyEventResponder.
 */
package keys;

public interface KeyResponder {
}
