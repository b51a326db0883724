/*
 * Checks the futures and completion hooks that MultiplexCallback builds for several kinds of
 * target: a coroutine job, a CameraX shutdown, a background fetch of pending uploads, and
 * onComplete clean-up for wakeful intents, bind requests and timeouts. The camera test drives the
 * shutdown one step at a time through HostCamera.closed, so each future can be seen pending and
 * then done.
 */
package app.plugin;

import static androidx.concurrent.futures.CallbackToFutureAdapter.getFuture;
import static org.junit.Assert.*;

import transport.UploadScheduler;
import android.content.Intent;
import android.os.PowerManager;
import android.view.OrientationEventListener;
import camera.*;
import camera.dispatch.MultiplexCallback;
import com.google.common.util.concurrent.ListenableFuture;
import host.HostCamera;
import java.util.concurrent.*;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import tasks.*;

@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@Test
	public void jobFutureEndsWithTheJob() throws Exception {
		CompletableJob job = JobKt.Job(null), failing = JobKt.Job(null);
		ListenableFuture future = getFuture(new MultiplexCallback(job, 0)), failed = getFuture(new MultiplexCallback(failing, 0));
		// The future's description shows that it adapts the job.
		assertTrue(future.toString().contains("Job.asListenableFuture"));
		assertFalse(future.isDone());
		job.complete();
		// When the job completes normally, the future's value is null.
		assertNull(future.get());
		IllegalStateException error = new IllegalStateException("job failed");
		failing.completeExceptionally(error);
		// A job that fails makes the future fail with that same exception as its cause.
		assertSame(error, assertThrows(ExecutionException.class, failed::get).getCause());
	}

	@Test
	public void shutdownReleasesCamerasThenCompletes() {
		CameraStateMonitor monitor = new CameraStateMonitor();
		monitor.orientationListener = new OrientationEventListener(RuntimeEnvironment.getApplication()) {
			@Override
			public void onOrientationChanged(int orientation) {
			}
		};
		// Seeds state the shutdown must clear: one listener and a rotation of 90.
		monitor.listeners.put(1, 1);
		monitor.lastRotation = 90;
		CameraX camerax = new CameraX();
		camerax.shutdownHook = () -> {};
		camerax.stateMonitor = new CameraX.Lazy(() -> monitor);
		// Forces the lazy monitor to be created so the shutdown has one to clean up.
		camerax.stateMonitor.getValue();
		camerax.repository = new CameraRepository();
		// Shutdown effects are checked right after getFuture returns, so they must run on this
		// thread.
		camerax.executor = CameraExecutors.directExecutor();
		HostCamera back = new HostCamera(), front = new HostCamera();
		camerax.repository.cameras.put("0", back);
		camerax.repository.cameras.put("1", front);

		ListenableFuture first = getFuture(new MultiplexCallback(camerax, 3));
		assertTrue(first.toString().contains("CameraX shutdownInternal"));
		// The rotation is reset to -1, listeners and cameras are cleared, and both camera releases
		// are pending.
		assertEquals(-1, monitor.lastRotation);
		assertTrue(monitor.listeners.isEmpty() && camerax.repository.cameras.isEmpty());
		assertEquals(2, camerax.repository.releasing.size());
		// Only one of the two releases has finished, so the deinit is still pending.
		back.closed();
		// Nothing registered: this one waits on the pending deinit.
		ListenableFuture second = getFuture(new MultiplexCallback(camerax, 3));
		assertFalse(first.isDone() || second.isDone());
		front.closed();
		// Closing the last camera completes both futures and clears the pending deinit.
		assertTrue(first.isDone() && second.isDone());
		assertNull(camerax.repository.deinitFuture);
		// None pending: done at once; a monitor never made stays unmade.
		camerax.stateMonitor = new CameraX.Lazy(() -> {
			throw new AssertionError();
		});
		assertTrue(getFuture(new MultiplexCallback(camerax, 3)).isDone());
	}

	@Test
	public void fetchRunsInTheBackground() throws Exception {
		UploadScheduler scheduler = new UploadScheduler();
		scheduler.schedule(new transport.TransportContext("cct"), 2, true);
		ListenableFuture future = getFuture(new MultiplexCallback(scheduler, 1));
		// The value must equal the scheduler's pending jobs, here the one scheduled above; the 5
		// second limit keeps a hung background task from stalling the test.
		assertEquals(scheduler.pending(), future.get(5, TimeUnit.SECONDS));
	}

	@Test
	public void onCompleteEndsWakefulWorkSetsResultOrCancels() {
		var lock = RuntimeEnvironment.getApplication().getSystemService(PowerManager.class)
				.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "test:wakeful");
		lock.acquire();
		// The lock is stored under id 1, the same id the intent carries as an extra.
		WakefulIntents.LOCKS.put(1, lock);
		Intent intent = new Intent().putExtra(WakefulIntents.EXTRA_ID, 1);
		new MultiplexCallback(intent, 5).onComplete(null);
		// Completion releases the lock and removes the id extra from the intent.
		assertFalse(lock.isHeld() || intent.hasExtra(WakefulIntents.EXTRA_ID));

		BindRequest request = new BindRequest();
		ListenableFuture bound = getFuture(completer -> request.completer = completer);
		new MultiplexCallback(request, 6).onComplete(null);
		// Completing the request resolves the future whose completer it holds.
		assertTrue(bound.isDone());

		var timer = Executors.newSingleThreadScheduledExecutor();
		var timeout = timer.schedule(() -> {}, 1, TimeUnit.HOURS);
		new MultiplexCallback(timeout, 1).onComplete(null);
		// Completion cancels the hour-long scheduled task instead of waiting for it.
		assertTrue(timeout.isCancelled());
		timer.shutdown();
	}
}
