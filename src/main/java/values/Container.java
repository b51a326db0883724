/*
 * A single thread-safe, unbounded, raw-typed queue that callers add items to.
 */
package values;

import java.util.concurrent.ConcurrentLinkedQueue;

public class Container {
    public final ConcurrentLinkedQueue items = new ConcurrentLinkedQueue();
}
