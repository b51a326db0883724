package camera;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class CameraX {
	public Hook shutdownHook;
	public Lazy stateMonitor;
	public CameraRepository repository;
	public Executor executor;

	// Work stopped first on shutdown.
	public interface Hook {
		void stop();
	}

	// Makes its value on the first getValue(); isInitialized() tells whether it has.
	public static class Lazy {
		final Supplier<Object> init;
		Object value;
		boolean made;

		public Lazy(Supplier<Object> init) {
			this.init = init;
		}

		public synchronized boolean isInitialized() {
			return made;
		}

		public synchronized Object getValue() {
			if (!made) {
				value = init.get();
				made = true;
			}
			return value;
		}
	}
}
