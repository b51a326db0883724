package common;

public class SetupCheck {
	// The request slot is only used on the main thread (kind 26 checks it there).
	public static void verify() {
		ThreadChecks.checkMainThread();
	}
}
