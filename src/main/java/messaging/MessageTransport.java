/*
 * Registers a BinaryHandler to receive the messages of a named channel.
 */
package messaging;

public interface MessageTransport {
    void setMessageHandler(String channel, channels.BinaryHandler handler);
}
