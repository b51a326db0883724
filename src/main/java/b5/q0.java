package b5;

public class q0 {
	public static void a(String tag, String msg) { common.CameraLog.debug(tag, msg); }
}
