/*
 * A Kotlin completion callback that settles a future completer according to kind. Only kind 0
 * acts: the completer gets null on a normal end, or the error on failure. Any other kind leaves
 * the completer untouched.
 */
package camera.dispatch;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class JobCompletion implements Function1<Throwable, Unit> {
	public final CallbackToFutureAdapter.Completer completer;
	public final int kind;

	public JobCompletion(CallbackToFutureAdapter.Completer completer, int kind) {
		this.completer = completer;
		this.kind = kind;
	}

	@Override
	public Unit invoke(Throwable error) {
		switch (kind) {
		// Kind 0: the job ended; its error, if any, fails the future.
		case 0:
			if (error != null) completer.setException(error);
			else completer.set(null);
			break;
		}
		// Kotlin function types must return Unit, so the singleton is returned whatever the kind.
		return Unit.INSTANCE;
	}
}
