/*
 * A callback that takes a client object and a task source, both untyped.
 */
package apiinternal;

public interface RemoteCall {
    void accept(Object client, Object taskSource);
}
