package i0;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public class l0_2 implements Runnable {
	public final int kind;
	public final Object a, b;

	// Kind 0: camera b of repository a has released.
	public l0_2(s0_2 repository, i0_2 camera) {
		this(0, repository, camera);
	}

	public l0_2(int kind, Object a, Object b) {
		this.kind = kind;
		this.a = a;
		this.b = b;
	}

	@Override
	public void run() {
		switch (kind) {
		case 0: {
			s0_2 repository = (s0_2) a;
			synchronized (repository.a) {
				repository.c.remove(b);
				// The last released camera completes the deinit future.
				if (repository.c.isEmpty()) {
					repository.e.set(null);
					repository.e = null;
					repository.d = null;
				}
			}
			break;
		}
		// Kind 6: completer b gets scheduler a's pending jobs.
		case 6:
			((CallbackToFutureAdapter.Completer) b).set(((a4.e_2) a).pending());
			break;
		}
	}
}
