package app.plugin;

import static androidx.concurrent.futures.CallbackToFutureAdapter.getFuture;
import static org.junit.Assert.*;

import a4.e_2;
import android.content.Intent;
import android.os.PowerManager;
import android.view.OrientationEventListener;
import b5.lc;
import c0.*;
import camera.dispatch.MultiplexCallback;
import com.google.common.util.concurrent.ListenableFuture;
import host.HostCamera;
import i0.s0_2;
import java.util.concurrent.*;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void jobFutureEndsWithTheJob() throws Exception {
		CompletableJob job = JobKt.Job(null), failing = JobKt.Job(null);
		ListenableFuture future = getFuture(new MultiplexCallback(job, 0)), failed = getFuture(new MultiplexCallback(failing, 0));
		assertTrue(future.toString().contains("Job.asListenableFuture"));
		assertFalse(future.isDone());
		job.complete();
		assertNull(future.get());
		IllegalStateException error = new IllegalStateException("job failed");
		failing.completeExceptionally(error);
		assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());
	}

	@Test
	public void shutdownReleasesCamerasThenCompletes() {
		d2_2 monitor = new d2_2();
		monitor.b = new OrientationEventListener(RuntimeEnvironment.getApplication()) {
			@Override
			public void onOrientationChanged(int orientation) {
			}
		};
		monitor.c.put(1, 1);
		monitor.d = 90;
		a0_2 camerax = new a0_2();
		camerax.n = () -> {};
		camerax.o = new a0_2.Lazy(() -> monitor);
		camerax.o.getValue();
		camerax.a_3 = new s0_2();
		camerax.d_2 = lc.a();
		HostCamera back = new HostCamera(), front = new HostCamera();
		camerax.a_3.b.put("0", back);
		camerax.a_3.b.put("1", front);

		ListenableFuture first = getFuture(new MultiplexCallback(camerax, 3));
		assertTrue(first.toString().contains("CameraX shutdownInternal"));
		assertEquals(-1, monitor.d);
		assertTrue(monitor.c.isEmpty() && camerax.a_3.b.isEmpty());
		assertEquals(2, camerax.a_3.c.size());
		back.closed();
		// Nothing registered: this one waits on the pending deinit.
		ListenableFuture second = getFuture(new MultiplexCallback(camerax, 3));
		assertFalse(first.isDone() || second.isDone());
		front.closed();
		assertTrue(first.isDone() && second.isDone());
		assertNull(camerax.a_3.d);
		// None pending: done at once; a monitor never made stays unmade.
		camerax.o = new a0_2.Lazy(() -> {
			throw new AssertionError();
		});
		assertTrue(getFuture(new MultiplexCallback(camerax, 3)).isDone());
	}

	@Test
	public void fetchRunsInTheBackground() throws Exception {
		e_2 scheduler = new e_2();
		scheduler.F(new v3.j_2("cct"), 2, true);
		ListenableFuture future = getFuture(new MultiplexCallback(scheduler, 1));
		assertEquals(scheduler.pending(), future.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void onCompleteEndsWakefulWorkSetsResultOrCancels() {
		var lock = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)
				.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test:wakeful");
		lock.acquire();
		c7.l0_2.LOCKS.put(1, lock);
		Intent intent = new Intent().putExtra(c7.l0_2.EXTRA_ID, 1);
		new MultiplexCallback(intent, 5).onComplete(null);
		assertFalse(lock.isHeld() || intent.hasExtra(c7.l0_2.EXTRA_ID));

		c7.n0_2 request = new c7.n0_2();
		ListenableFuture bound = getFuture(completer -> request.b = completer);
		new MultiplexCallback(request, 6).onComplete(null);
		assertTrue(bound.isDone());

		var timer = Executors.newSingleThreadScheduledExecutor();
		var timeout = timer.schedule(() -> {}, 1, TimeUnit.HOURS);
		new MultiplexCallback(timeout, 1).onComplete(null);
		assertTrue(timeout.isCancelled());
		timer.shutdown();
	}
}
