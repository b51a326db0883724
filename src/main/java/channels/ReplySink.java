/*
 * Callback a MessageHandler is given for answering the message it received.
 */
package channels;

public interface ReplySink {
    void reply(Object reply);
}
