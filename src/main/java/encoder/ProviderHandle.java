/*
 * Holds a fixed reference to the VideoEncoder it belongs to.
 */
package encoder;

public class ProviderHandle {
    public final VideoEncoder owner;
    public ProviderHandle(VideoEncoder owner) {
        this.owner = owner;
    }
}
