package camera;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Cameras by id, those being released, the deinit future and its completer.
public class CameraRepository {
	public final Object lock = new Object();
	public final Map<String, Camera> cameras = new HashMap<>();
	public final Set<Camera> releasing = new HashSet<>();
	public ListenableFuture deinitFuture;
	public CallbackToFutureAdapter.Completer deinitCompleter;
}
