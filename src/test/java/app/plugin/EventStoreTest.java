package app.plugin;

import static org.junit.Assert.*;

import a4.e_2;
import android.database.DatabaseUtils;
import c4.f_2;
import camera.dispatch.MultiplexCallback;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import transport.*;

@RunWith(RobolectricTestRunner.class)
public class EventStoreTest {
	static f_2 store(f_2.Clock clock) {
		var store = new f_2(null, null, clock);
		store.a().execSQL("INSERT INTO log_event_dropped VALUES ('app', 3), ('app', 1)");
		return store;
	}

	static long lastUpload(f_2 store) {
		return DatabaseUtils.longForQuery(store.a(), "SELECT last_metrics_upload_ms FROM global_log_event_state", null);
	}

	@Test
	public void metricsReset() {
		var store = store(() -> 1234L);
		new MultiplexCallback(new b4.l_2(store), 1).d();
		assertEquals(0, DatabaseUtils.queryNumEntries(store.a(), "log_event_dropped"));
		assertEquals(1234L, lastUpload(store));
	}

	@Test
	public void failedMetricsResetRollsBack() {
		var store = store(() -> {
			throw new IllegalStateException("no clock");
		});
		assertThrows(IllegalStateException.class, () -> new MultiplexCallback(new b4.l_2(store), 1).d());
		assertEquals(2, DatabaseUtils.queryNumEntries(store.a(), "log_event_dropped"));
		assertEquals(0L, lastUpload(store));
	}

	@Test
	public void contextsWithEventsAreScheduled() {
		var store = store(() -> 0L);
		store.a().execSQL("INSERT INTO contexts VALUES (1, 'cct'), (2, 'idle'), (3, 'log')");
		store.a().execSQL("INSERT INTO events (context_id) VALUES (1), (3), (3)");
		e_2 scheduler = new e_2();
		new MultiplexCallback(new c7.b0_2(store, scheduler), 0).d();
		assertEquals(List.of(new e_2.Job(new v3.j_2("cct"), 1, false), new e_2.Job(new v3.j_2("log"), 1, false)),
				scheduler.pending());
	}

	@Test
	public void getBuildsTransportScheduler() {
		var store = new f_2(null, null, System::currentTimeMillis);
		lazy.InstanceProvider backends = () -> "backends";
		var scheduler = (TransportScheduler) new PluginHandler(4, (lazy.InstanceProvider) () -> store, backends).get();
		assertEquals(6, scheduler.stage.value);
		assertEquals(6, scheduler.token.kind);
		assertSame(TransportConfig.DEFAULT, scheduler.config);
		assertSame(store, scheduler.store);
		assertSame(backends, scheduler.provider);
	}
}
