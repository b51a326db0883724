/*
 * Holds a mutable long identifier, which is zero until assigned.
 */
package pigeon;

public class StrongReference {
	public long identifier;
}
