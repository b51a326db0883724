package camera;

import com.google.common.util.concurrent.ListenableFuture;

// A camera; its release future completes once it has closed.
public interface Camera {
	ListenableFuture release();
}
