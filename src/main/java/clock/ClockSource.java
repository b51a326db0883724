/*
 * Reports uptime and elapsed realtime in microseconds. Uptime is scaled up from milliseconds, so
 * its last three digits are always zero. Realtime is truncated down from nanoseconds and also
 * counts time spent in deep sleep.
 */
package clock;

import android.os.SystemClock;
public class ClockSource {
    public long uptimeUs() {
        return SystemClock.uptimeMillis() * 1000L;
    }
    public long realtimeUs() {
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }
}
