/*
 * A shared default TransportConfig instance with no settings of its own.
 */
package transport;

public class TransportConfig {
	public static final TransportConfig DEFAULT = new TransportConfig();
}
