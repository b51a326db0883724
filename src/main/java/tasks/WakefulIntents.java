package tasks;

import android.content.Intent;
import android.os.PowerManager;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// The wake locks held for wakeful intents, by the id the intent carries.
public class WakefulIntents {
	public static final String EXTRA_ID = "wakelockid";
	public static final Map<Integer, PowerManager.WakeLock> LOCKS = new ConcurrentHashMap<>();

	// Unmarks a wakeful intent and releases the wake lock held for it.
	public static void completeWakefulIntent(Intent intent) {
		int id = intent.getIntExtra(EXTRA_ID, 0);
		intent.removeExtra(EXTRA_ID);
		PowerManager.WakeLock lock = LOCKS.remove(id);
		if (lock != null) lock.release();
	}
}
