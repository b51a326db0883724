/*
 * Supplies the current uptime and realtime clock readings in microseconds.
 */
package encoder;

public interface TimeSource {
    long uptimeUs();
    long realtimeUs();
}
