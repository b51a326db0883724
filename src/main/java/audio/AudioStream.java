package audio;

import java.nio.ByteBuffer;
public interface AudioStream {
    // fills from the buffer's position, leaving it unchanged
    PacketInfo read(ByteBuffer buffer);
}
