/*
 * Handles a raw ByteBuffer message and answers through a BinaryReply; it may throw encoding,
 * channel or handler exceptions.
 */
package channels;

import java.nio.ByteBuffer;

public interface BinaryHandler {
    void onMessage(ByteBuffer message, messaging.BinaryReply reply) throws codec.EncodingException, errors.ChannelException, errors.HandlerException;
}
