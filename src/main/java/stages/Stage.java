/*
 * Wraps one immutable int value fixed at construction.
 */
package stages;

public class Stage {
    public final int value;

    public Stage(int value) {
        this.value = value;
    }
}
