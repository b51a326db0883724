/*
 * An empty object that VideoEncoder tracks in its pendingAcquisitions set.
 */
package encoder;

public class PendingAcquisition {
}
