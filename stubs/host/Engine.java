// Stands in for the engine's messenger and its Dart side: sends messages to channels, reads replies.
package host;

import channels.BinaryHandler;
import java.nio.ByteBuffer;
import java.util.*;

public class Engine implements messaging.MessageTransport {
    public final Map<String, BinaryHandler> handlers = new HashMap<>();

    public void setMessageHandler(String channel, BinaryHandler handler) {
        handlers.put(channel, handler);
    }

    public ByteBuffer send(String channel, ByteBuffer message) throws Exception {
        ByteBuffer[] reply = {ByteBuffer.allocate(0)}; // stays empty when no reply comes
        handlers.get(channel).onMessage(message, r -> reply[0] = r);
        return reply[0];
    }
}
