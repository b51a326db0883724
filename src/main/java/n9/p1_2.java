package n9;

import java.util.function.Consumer;

// A coroutine job: once it ends, the handler gets its error or null.
public interface p1_2 {
	void v(Consumer<Throwable> handler);
}
