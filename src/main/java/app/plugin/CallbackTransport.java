/*
 * A Binder that carries a Dispatcher as its callback.
 */
package app.plugin;

public class CallbackTransport extends android.os.Binder {
    public Dispatcher callback;
    public CallbackTransport(Dispatcher callback) { this.callback = callback; }
}
