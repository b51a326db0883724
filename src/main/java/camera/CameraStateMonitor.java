package camera;

import android.view.OrientationEventListener;
import java.util.HashMap;
import java.util.Map;

// Camera state monitor: orientation listener, listeners, last rotation.
public class CameraStateMonitor {
	public final Object lock = new Object();
	public OrientationEventListener orientationListener;
	public final Map<Object, Object> listeners = new HashMap<>();
	public int lastRotation = -1;
}
