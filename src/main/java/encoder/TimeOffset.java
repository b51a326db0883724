package encoder;

// Converts a µs time into another timebase lying offsetUs behind it.
public class TimeOffset {
    public final long offsetUs;
    public TimeOffset(long offsetUs) {
        this.offsetUs = offsetUs;
    }
    public Long convert(Long us) {
        return us - offsetUs;
    }
}
