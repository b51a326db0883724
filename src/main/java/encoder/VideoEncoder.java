package encoder;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
public class VideoEncoder {
    public final Set<PendingAcquisition> pendingAcquisitions = ConcurrentHashMap.newKeySet();
    // the last error and its code: 1 codec error, 0 other
    public int errorCode = -1;
    public Throwable error;
    public void handleError(String message, int code, Throwable t) {
        errorCode = code;
        error = t;
    }
}
