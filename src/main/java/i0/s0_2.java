package i0;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Cameras by id, those being released, the deinit future and its completer.
public class s0_2 {
	public final Object a = new Object();
	public final Map<String, i0_2> b = new HashMap<>();
	public final Set<i0_2> c = new HashSet<>();
	public ListenableFuture d;
	public CallbackToFutureAdapter.Completer e;
}
