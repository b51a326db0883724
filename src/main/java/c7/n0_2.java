package c7;

import androidx.concurrent.futures.CallbackToFutureAdapter;

// A bind request; b completes once its work is done.
public class n0_2 {
	public CallbackToFutureAdapter.Completer b;
}
