/*
 * Bundles a stage, a kind token, a config, an event store and a lazy instance provider, all fixed
 * at construction, with no behaviour of its own.
 */
package transport;

public class TransportScheduler {
	public final stages.Stage stage;
	public final features.KindToken token;
	public final TransportConfig config;
	public final TransportStore store;
	public final lazy.InstanceProvider provider;

	public TransportScheduler(stages.Stage stage, features.KindToken token, TransportConfig config,
			TransportStore store, lazy.InstanceProvider provider) {
		this.stage = stage;
		this.token = token;
		this.config = config;
		this.store = store;
		this.provider = provider;
	}
}
