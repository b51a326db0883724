/*
 * Holds one encoder input: a direct native-order buffer, its presentation time, and a one-shot
 * terminated flag that submit and cancel share.
 */
package encoder;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.atomic.AtomicBoolean;
public class InputBuffer {
    public final ByteBuffer buffer;
    public final AtomicBoolean terminated = new AtomicBoolean();
    public boolean submitted;
    public long presentationTimeUs;
    public InputBuffer(int capacity) {
        buffer = ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }
    public void setPresentationTimeUs(long us) {
        presentationTimeUs = us;
    }
    public void submit() {
        // submitted records whether this call flipped terminated from false, so a submit after
        // cancel stores false.
        submitted = terminated.compareAndSet(false, true);
    }
    public void cancel() {
        terminated.set(true);
    }
}
