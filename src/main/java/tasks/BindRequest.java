package tasks;

import androidx.concurrent.futures.CallbackToFutureAdapter;

// A bind request; its completer completes once its work is done.
public class BindRequest {
	public CallbackToFutureAdapter.Completer completer;
}
