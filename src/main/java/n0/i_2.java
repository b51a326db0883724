package n0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

public class i_2 {
	// A future already completed with null.
	public static final ListenableFuture m = CallbackToFutureAdapter.getFuture(completer -> {
		completer.set(null);
		return "completed";
	});
}
