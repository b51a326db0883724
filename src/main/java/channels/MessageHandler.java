/*
 * Takes one channel message plus the ReplySink its answer goes through.
 */
package channels;

public interface MessageHandler {
    void onMessage(Object message, ReplySink reply);
}
