package b5;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

public class nc extends CompletableFuture<Object> implements s5.c_2 {
	public Object tag;

	// Makes a future and hands its completer to the resolver.
	public static nc a(m1.i_2 resolver) {
		nc future = new nc();
		future.tag = resolver.m(new m1.h_2(future));
		return future;
	}

	@Override
	public void a(Executor executor, Runnable listener) {
		whenCompleteAsync((value, error) -> listener.run(), executor);
	}

	@Override
	public String toString() {
		return super.toString() + "[tag=" + tag + "]";
	}
}
