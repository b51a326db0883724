/*
 * checkMainThread throws IllegalStateException unless it is called on the main Looper's thread.
 */
package common;

import android.os.Looper;

public class ThreadChecks {
	public static void checkMainThread() {
		if (!Looper.getMainLooper().isCurrentThread()) {
			throw new IllegalStateException("Not on the main thread");
		}
	}
}
