/*
 * Receives the outcome of an asynchronous step: a result or a Throwable.
 */
package futures;

public interface ResultCallback {
    void onSuccess(Object result);
    void onFailure(Throwable t);
}
