/*
 * Holds the InstanceRegistry that maps identifiers to their instances.
 */
package pigeon;

public class Registrar {
	public InstanceRegistry registry = new InstanceRegistry();
}
