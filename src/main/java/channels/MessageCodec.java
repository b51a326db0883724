/*
 * Turns channel messages into ByteBuffers and back, one method each way.
 */
package channels;

import java.nio.ByteBuffer;

public interface MessageCodec {
    Object decodeMessage(ByteBuffer message);

    ByteBuffer encodeMessage(Object message);
}
