/*
 * A Binder holding a result object and a TaskSource.
 */
package app.plugin;

public class StatusCallback extends android.os.Binder {
    public Object result;
    public completion.TaskSource task;
    public StatusCallback(Object result, completion.TaskSource task) { this.result = result; this.task = task; }
}
