/*
 * A Binder pairing a TaskSource with the CallbackTransport that carries a Dispatcher.
 */
package app.plugin;

public class UpdateCallback extends android.os.Binder {
    public completion.TaskSource task;
    public CallbackTransport transport;
    public UpdateCallback(completion.TaskSource task, CallbackTransport transport) { this.task = task; this.transport = transport; }
}
