package g1;

// Converts a µs time into another timebase lying offsetUs behind it.
public class x_2 {
    public final long offsetUs;
    public x_2(long offsetUs) {
        this.offsetUs = offsetUs;
    }
    public Long o(Long us) {
        return us - offsetUs;
    }
}
