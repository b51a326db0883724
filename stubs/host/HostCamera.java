// Stands in for a device camera: its release completes once closed() is called.
package host;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public class HostCamera implements camera.Camera {
	private CallbackToFutureAdapter.Completer closing;

	@Override
	public ListenableFuture release() {
		return CallbackToFutureAdapter.getFuture(completer -> {
			closing = completer;
			return "release";
		});
	}

	public void closed() {
		closing.set(null);
	}
}
