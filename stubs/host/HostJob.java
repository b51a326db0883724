// Stands in for a coroutine job: its handler gets its error or null when it ends.
package host;

import java.util.function.Consumer;

public class HostJob implements n9.p1_2 {
	private Consumer<Throwable> handler;

	@Override
	public void v(Consumer<Throwable> handler) {
		this.handler = handler;
	}

	public void end(Throwable error) {
		handler.accept(error);
	}
}
