package c0;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class a0_2 {
	public Hook n;
	public Lazy o;
	public i0.s0_2 a_3;
	public Executor d_2;

	// Work stopped first on shutdown.
	public interface Hook {
		void f();
	}

	// Makes its value on the first getValue(); a() tells whether it has.
	public static class Lazy {
		final Supplier<Object> init;
		Object value;
		boolean made;

		public Lazy(Supplier<Object> init) {
			this.init = init;
		}

		public synchronized boolean a() {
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
