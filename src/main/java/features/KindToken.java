/*
 * Wraps one immutable int kind value, set once at construction.
 */
package features;

public class KindToken {
    public final int kind;
    public KindToken(int kind) { this.kind = kind; }
}
