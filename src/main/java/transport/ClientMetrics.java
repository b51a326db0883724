package transport;

// Resets the client metrics of the event store.
public class ClientMetrics {
	public final EventStore store;

	public ClientMetrics(EventStore store) {
		this.store = store;
	}
}
