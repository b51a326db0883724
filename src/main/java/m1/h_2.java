package m1;

// Completes the future b5.nc.a made; its listeners then run.
public class h_2 {
	public final b5.nc future;

	public h_2(b5.nc future) {
		this.future = future;
	}

	public boolean d(Object value) {
		return future.complete(value);
	}

	public boolean e(Throwable error) {
		return future.completeExceptionally(error);
	}
}
