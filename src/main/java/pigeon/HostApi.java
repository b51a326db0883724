/*
 * Owns a Registrar, which in turn owns an InstanceRegistry.
 */
package pigeon;

public class HostApi {
	public Registrar registrar = new Registrar();
}
