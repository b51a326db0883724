/*
 * Holds one shared, raw-typed ListenableFuture built with CallbackToFutureAdapter; the resolver's
 * returned string serves only as a debug label.
 */
package futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public class ImmediateFuture {
	// A future already completed with null.
	public static final ListenableFuture NULL_FUTURE = CallbackToFutureAdapter.getFuture(completer -> {
		completer.set(null);
		return "completed";
	});
}
