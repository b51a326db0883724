/*
 * Thin wrappers over android.util.Log at debug and warning level, with an optional Throwable for
 * warnings.
 */
package common;

import android.util.Log;

public class CameraLog {
	public static void debug(String tag, String msg) { Log.d(tag, msg); }
	public static void warn(String tag, String msg) { Log.w(tag, msg); }
	public static void warnWithCause(String tag, String msg, Throwable t) { Log.w(tag, msg, t); }
}
