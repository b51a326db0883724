package b4;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class d implements Runnable {
	public final int kind;
	public final Object a, b;

	public d(int kind, Object a, Object b) {
		this.kind = kind;
		this.a = a;
		this.b = b;
	}

	@Override
	public void run() {
		switch (kind) {
		// Kind 2: cameras deinitialised: shutdown completer b completes.
		case 2:
			((CallbackToFutureAdapter.Completer) b).set(null);
			break;
		}
	}
}
