/*
 * Holds one mutable integer state, set at construction.
 */
package common;

public class StateTracker {
	public int state;

	public StateTracker(int state) {
		this.state = state;
	}
}
