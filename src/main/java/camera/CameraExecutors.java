package camera;

import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;

public class CameraExecutors {
	// Runs each task on the calling thread.
	public static Executor directExecutor() {
		return Runnable::run;
	}

	public static Executor backgroundExecutor() {
		return ForkJoinPool.commonPool();
	}
}
