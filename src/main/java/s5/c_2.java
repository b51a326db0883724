package s5;

import java.util.concurrent.Executor;

// A future: the listener runs on the executor once it completes.
public interface c_2 {
	void a(Executor executor, Runnable listener);
}
