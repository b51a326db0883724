package compat;

import android.os.Looper;

public class SetupCheckCompat {
	// The container queue is concurrent: any thread, once a main looper exists.
	public static void verify() {
		if (Looper.getMainLooper() == null) {
			throw new IllegalStateException("Main looper not prepared");
		}
	}
}
