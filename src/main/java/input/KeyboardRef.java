/*
 * Holds a mutable array of KeyResponder objects; it stays null until assigned.
 */
package input;

public class KeyboardRef {
    public keys.KeyResponder[] responders;
}
