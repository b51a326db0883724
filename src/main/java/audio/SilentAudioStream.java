/*
 * An AudioStream that produces silence: read zero-fills the buffer's remaining bytes and reports
 * that size with the current nanoTime. Once released is set, read throws IllegalStateException;
 * read does not consult the started flag.
 */
package audio;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicBoolean;
public class SilentAudioStream implements AudioStream {
    public final AtomicBoolean started = new AtomicBoolean(), released = new AtomicBoolean();
    public void checkNotReleased() {
        coreutil.StateChecks.checkState("released", !released.get());
    }
    public PacketInfo read(ByteBuffer buffer) {
        checkNotReleased();
        int size = buffer.remaining();
        // Writing through a duplicate keeps the caller's position where it was; for example, 256
        // remaining bytes yield 256 zeros and size 256.
        buffer.duplicate().put(new byte[size]);
        return new PacketInfo(size, System.nanoTime());
    }
}
