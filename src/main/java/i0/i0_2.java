package i0;

import com.google.common.util.concurrent.ListenableFuture;

// A camera; its release future completes once it has closed.
public interface i0_2 {
	ListenableFuture release();
}
