/*
 * Runs EventStore maintenance work and builds a TransportScheduler through MultiplexCallback and
 * PluginHandler, checking the effects by querying the store's database directly. store() seeds two
 * dropped-event rows so that a reset has something to clear. The injected Clock decides both the
 * upload time that is recorded and whether the reset fails.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import camera.dispatch.MultiplexCallback;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
	static EventStore store(EventStore.Clock clock) {
		var store = new EventStore(null, null, clock);
		// Two rows for the same source, with counts 3 and 1, so the table holds 2 entries before
		// any reset.
		store.database().execSQL("INSERT INTO log_event_dropped VALUES ('app', 3), ('app', 1)");
		return store;
	}

	static long lastUpload(EventStore store) {
		// longForQuery returns the first column of the first row, here the one stored upload time.
		return DatabaseUtils.longForQuery(store.database(), "SELECT last_metrics_upload_ms FROM global_log_event_state", null);
	}

	@Test
	public void metricsReset() {
		var store = store(() -> 1234L);
		new MultiplexCallback(new ClientMetrics(store), 1).execute();
		assertEquals(0, DatabaseUtils.queryNumEntries(store.database(), "log_event_dropped"));
		assertEquals(1234L, lastUpload(store));
	}

	@Test
	public void failedMetricsResetRollsBack() {
		// The clock throws, so the reset fails partway through its work.
		var store = store(() -> {
			throw new IllegalStateException("no clock");
		});
		assertThrows(IllegalStateException.class, () -> new MultiplexCallback(new ClientMetrics(store), 1).execute());
		// Both rows remain and the time stays 0, so the clearing and the time update are rolled
		// back together.
		assertEquals(2, DatabaseUtils.queryNumEntries(store.database(), "log_event_dropped"));
		assertEquals(0L, lastUpload(store));
	}

	@Test
	public void contextsWithEventsAreScheduled() {
		var store = store(() -> 0L);
		// Context 2 has no events and context 3 has two; the expected list holds one job for each
		// context with events, none for idle and no second job for log.
		store.database().execSQL("INSERT INTO contexts VALUES (1, 'cct'), (2, 'idle'), (3, 'log')");
		store.database().execSQL("INSERT INTO events (context_id) VALUES (1), (3), (3)");
		UploadScheduler scheduler = new UploadScheduler();
		new MultiplexCallback(new Rescheduler(store, scheduler), 0).execute();
		assertEquals(List.of(new UploadScheduler.Job(new TransportContext("cct"), 1, false), new UploadScheduler.Job(new TransportContext("log"), 1, false)),
				scheduler.pending());
	}

	@Test
	public void getBuildsTransportScheduler() {
		var store = new EventStore(null, null, System::currentTimeMillis);
		lazy.InstanceProvider backends = () -> "backends";
		// Built with 4, the scheduler ends up with a stage value and token kind of 6, while the
		// store and the backend provider are passed through as the same objects.
		var scheduler = (TransportScheduler) new PluginHandler(4, (lazy.InstanceProvider) () -> store, backends).get();
		assertEquals(6, scheduler.stage.value);
		assertEquals(6, scheduler.token.kind);
		assertSame(TransportConfig.DEFAULT, scheduler.config);
		assertSame(store, scheduler.store);
		assertSame(backends, scheduler.provider);
	}
}
