// Stands in for a coroutine job: its completion handlers run when it ends, with its error or null.
package host;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class HostJob implements n9.p1_2 {
    private final List<Consumer<Throwable>> handlers = new ArrayList<>();

    @Override
    public void v(Consumer<Throwable> handler) {
        handlers.add(handler);
    }

    public void end(Throwable error) {
        for (Consumer<Throwable> handler : handlers) handler.accept(error);
    }
}
