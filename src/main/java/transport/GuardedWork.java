package transport;

// Work run under the store's guard.
public interface GuardedWork {
	Object execute();
}
