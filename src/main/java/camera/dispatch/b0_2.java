package camera.dispatch;

import java.util.function.Consumer;

public class b0_2 implements Consumer<Throwable> {
	public final m1.h_2 completer;
	public final int kind;

	public b0_2(m1.h_2 completer, int kind) {
		this.completer = completer;
		this.kind = kind;
	}

	@Override
	public void accept(Throwable error) {
		switch (kind) {
		// Kind 0: the job ended; its error, if any, fails the future.
		case 0:
			if (error != null) completer.e(error);
			else completer.d(null);
			break;
		}
	}
}
