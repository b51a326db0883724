package b5;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public class lc {
	// Runs each task on the calling thread.
	public static Executor a() {
		return Runnable::run;
	}

	public static Executor d() {
		return ForkJoinPool.commonPool();
	}
}
