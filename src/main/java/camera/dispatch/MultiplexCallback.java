/*
 * Implements several callback interfaces in one class and picks the body for each call by the
 * integer kind, casting the shared target to the type that body needs. Completer attachment turns
 * a coroutine Job, a camera shutdown, a repository deinit or a background fetch into a future, and
 * returns a debug label. Message handling registers new instances in a host API registry and
 * replies with a list. Reply handling turns channel replies into results, errors or log lines. The
 * other bodies complete tasks, run database work, react to new images and convert timestamps. Kind
 * and target are fixed at construction, and nothing checks that they match until a body casts the
 * target.
 */
package camera.dispatch;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraExecutors;
import camera.CameraStateMonitor;
import camera.CaptureFailure;
import camera.ImageCollector;
import camera.ImageFrame;

import cameraimpl.ImageAvailableListener;
import cameraimpl.ImageReaderSource;

import capture.CaptureError;

import channels.MessageHandler;
import channels.ReplySink;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import common.CameraLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Function;

import kotlin.Unit;

import kotlinx.coroutines.Job;

import org.json.JSONException;
import org.json.JSONObject;

import state.RequestSlot;

import tasks.DispatchRunnable;

/**
 * Each method sends any kind it does not list to its default branch, so an instance must only be
 * passed where a branch expects its target type, or the cast throws ClassCastException.
 */
public final class MultiplexCallback implements CallbackToFutureAdapter.Resolver, MessageHandler, ImageAvailableListener, OnCompleteListener, ReplySink, Function, transport.GuardedWork {
	/**
	 * Its runtime type depends on kind: kind 12 needs a camera.CameraRepository, kind 4 an
	 * ImageCollector, kind 0 a Job.
	 */
	public final Object target;
	// Selects which callback body each method runs.
	public final int kind;
	
	public MultiplexCallback(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
		switch (kind) {
		// The completer is settled by JobCompletion when the Job finishes; the returned string is
		// only the adapter's debug label.
		case 0: ((Job) target).invokeOnCompletion(new JobCompletion(completer, 0)); return "Job.asListenableFuture";
		case 3: {
			var cameraX = (camera.CameraX)target;
			// The shutdown hook is stopped before any camera state is torn down.
			cameraX.shutdownHook.stop();
            // Only once the state monitor has been made is it read; it is then reset under its own
            // lock.
            if (cameraX.stateMonitor.isInitialized()) {
                final CameraStateMonitor cameraStateMonitor = (CameraStateMonitor) cameraX.stateMonitor.getValue();
                synchronized (cameraStateMonitor.lock) {
                    cameraStateMonitor.orientationListener.disable();
                    cameraStateMonitor.listeners.clear();
                    cameraStateMonitor.lastRotation = -1;
                }
            }

			var repository = cameraX.repository;
			ListenableFuture future;
			synchronized (repository.lock) {
				if (repository.cameras.isEmpty()) {
					// With nothing registered, this returns the pending deinit future if one
					// exists, else futures.ImmediateFuture.NULL_FUTURE.
					future = (repository.deinitFuture == null) ? futures.ImmediateFuture.NULL_FUTURE : repository.deinitFuture;
				} else {
					if (repository.deinitFuture == null) {
						// The deinit future is created only once; its kind 12 callback stores the
						// completer in repository.deinitCompleter under the same lock.
						repository.deinitFuture = CallbackToFutureAdapter.getFuture(new MultiplexCallback(repository, 12));
					}
					// Cameras go into releasing before any release starts, and each release future
					// gets a DispatchRunnable of kind 0 for its own camera.
					repository.releasing.addAll(repository.cameras.values());
					for (final var cameraInfo : repository.cameras.values()) {
						cameraInfo.release().addListener(new DispatchRunnable(0, repository, cameraInfo), CameraExecutors.directExecutor());
					}
					// Emptying cameras after moving its entries into releasing means a later shutdown takes
					// the empty branch and gets the same future.
					repository.cameras.clear();
					future = repository.deinitFuture;
				}
			}
			// The outer completer is handed to DispatchRunnable kind 2 on cameraX.executor, which
			// runs once the deinit future (or the null future) is done.
			future.addListener(new DispatchRunnable(2, cameraX, completer), cameraX.executor);
			return "CameraX shutdownInternal";
		}
		case 12: {
			var repository = (camera.CameraRepository)target;
			synchronized (repository.lock) {
                repository.deinitCompleter = completer;
			}
			return "CameraRepository-deinit";
		}
		default: {
			var scheduler = (transport.UploadScheduler)target;
			// The fetch runs off the calling thread; the completer goes with it so the background
			// work settles the future.
			CameraExecutors.backgroundExecutor().execute(new DispatchRunnable(6, scheduler, completer));
            // Example label: a scheduler printing as "S" at uptime 5000 gives "S [fetch@5000]".
            return "" + scheduler + " [fetch@" + SystemClock.uptimeMillis() + "]";
		}
		}
	}

	@Override
	public void onMessage(Object request, ReplySink callbacks) {
		switch (kind) {
		case 16: {
			var api = (pigeon.HostApi)target;
			List listReply;
			// The argument list arrives as Longs, so the id is read by position before the try and
			// is not covered by the error reply.
			final long instanceIdArg = (Long) ((List<?>) request).get(0);
			try {
				api.registrar.registry.add(instanceIdArg, new pigeon.ApiInstance(api));
				// Success is a one-element list holding null; errors are three-element lists, so
				// the caller tells them apart by size.
				listReply = Collections.singletonList(null);
			} catch (Throwable error) {
				// pigeon.ApiError replies with its three fields; any other error replies with class
				// name, text, and cause plus stack trace.
				if (error instanceof pigeon.ApiError) {
					pigeon.ApiError apiError = (pigeon.ApiError)error;
					listReply = Arrays.asList(new Object[]{apiError.code, apiError.message, apiError.details});
				} else {
					listReply = Arrays.asList(new String[]{
						error.getClass().getSimpleName(),
						error.toString(),
						"Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
				}
			}
			callbacks.reply(listReply);
			break;
		}
		default:
		{
			var api = (pigeon.HostApi)target;
			List listReply;
			final long instanceIdArg = (Long) ((List<?>) request).get(0);
			final long lowerArg = (Long) ((List<?>) request).get(1);
			final long upperArg = (Long) ((List<?>) request).get(2);
			try {
				// The Longs are narrowed to int. With 15 and 30 a Range [15, 30] is stored; with
				// 30 and 15 android.util.Range throws IllegalArgumentException, which is caught
				// and replied as ["IllegalArgumentException", text, cause and stack trace].
				api.registrar.registry.add(instanceIdArg, new Range<>((int) lowerArg, (int) upperArg));
				listReply = Collections.singletonList(null);
			} catch (Throwable error) {
				if (error instanceof pigeon.ApiError) {
					pigeon.ApiError apiError = (pigeon.ApiError)error;
					listReply = Arrays.asList(new Object[]{apiError.code, apiError.message, apiError.details});
				} else {
					listReply = Arrays.asList(new String[]{
						error.getClass().getSimpleName(),
						error.toString(),
						"Cause: " + error.getCause() + ", Stacktrace: " + Log.getStackTraceString(error)});
				}
			}
			callbacks.reply(listReply);
			break;
		}
		}
	}
	
	@Override
	public Object execute() {
		switch (kind) {
		case 1: {
			var store = ((transport.ClientMetrics)target).store;
			SQLiteDatabase db = store.database();
            // Both statements share one transaction: if either throws, setTransactionSuccessful is
            // skipped and endTransaction rolls both back.
            db.beginTransaction();
            try {
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.now())
                    .execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
		}
		default:
			var rescheduler = (transport.Rescheduler) target;
			// The contexts are read in a store transaction first, then each is rescheduled outside
			// it with the arguments 1 and false.
			for (final var context : (Iterable<transport.TransportContext>) rescheduler.store.inTransaction(new transport.StoreQuery(15)))
				rescheduler.scheduler.schedule(context, 1, false);
		}
		return null;
	}

	@Override
	public void reply(Object reply) {
		switch (kind) {
		case 8: {
			var keyEvent = (keys.KeyEventReply)target;
			// A null reply or unreadable JSON counts as not handled, so onResponse is called
			// exactly once in every case.
			boolean wasHandled = false;
			if (reply != null) {
				try {
					final JSONObject annotatedEventMessage = (JSONObject) reply;
					wasHandled = annotatedEventMessage.getBoolean("handled");
				} catch (JSONException e) {
					Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
				}
			}
			keyEvent.handler.onResponse(wasHandled);
			break;
		}
		case 15: {
			var reference = (pigeon.StrongReference) target;
			long identifier = reference.identifier; 
			if (reply instanceof List) {
				@SuppressWarnings("unchecked")
				List<Object> signal = (List<Object>) reply;
				// A list longer than one entry carries code, message and details at positions 0 to
				// 2; in either failure case only the identifier is logged.
				if (signal.size() > 1) {
					var wrapped = new pigeon.ApiError(
						(String) signal.get(0),
						(String) signal.get(1),
						(String) signal.get(2));
					new pigeon.Failure(wrapped);
					Log.e(
						"PigeonProxyApiRegistrar",
						"Failed to remove Dart strong reference with identifier: "
							+ identifier);
				}
			} else {
				var wrapped = new pigeon.ApiError(
					"channel-error",
					"Unable to establish connection on channel: "
						+ "'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager."
						+ "removeStrongReference'.",
					"");
				new pigeon.Failure(wrapped);	
				Log.e(
					"PigeonProxyApiRegistrar",
					"Failed to remove Dart strong reference with identifier: "
						+ identifier);
			}
			break;
		}
		case 17:
		case 19:
		case 23:
		case 25:
		default:
		{
			var callback = (pigeon.ReplyCallback) target;
			if (reply instanceof List) {
				@SuppressWarnings("unchecked")
				List<Object> signal = (List<Object>) reply;
				// For example ["channel-error", "text", ""] becomes a Failure result, while an
				// empty list becomes a success holding Unit.INSTANCE.
				if (signal.size() > 1) {
					var wrapped = new pigeon.ApiError(
						(String) signal.get(0),
						(String) signal.get(1),
						(String) signal.get(2));
					var cause = new pigeon.Failure(wrapped);
					callback.onResult(new pigeon.Result(cause));
				} else {
					callback.onResult(new pigeon.Result(Unit.INSTANCE));
				}
			} else {
				final String channelName;
				// The channel named in the error follows the kind; any kind not listed here,
				// including the default group, reports CameraSize.
				switch (kind) {
				case 17: channelName = "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance"; break;
				case 19: channelName = "dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance"; break;
				case 23: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance"; break;
				case 25: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraIntegerRange.pigeon_newInstance"; break;
				default: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraSize.pigeon_newInstance"; break;
				}
				final var wrapped = new pigeon.ApiError(
					"channel-error",
					"Unable to establish connection on channel: "
						+ "'" + channelName + "'.",
					"");
				var cause = new pigeon.Failure(wrapped);
				callback.onResult(new pigeon.Result(cause));
			}
			break;
		}
		// These kinds use a pigeon.ReplyListener target, so they must stay apart from the
		// pigeon.ReplyCallback group above; kind 28 reports the CameraSelector channel.
		case 18:
		case 20:
		case 21:
		case 22:
		case 24:
		case 27:
		case 28:
		{
			var callback = (pigeon.ReplyListener) target;
			if (reply instanceof List) {
				@SuppressWarnings("unchecked")
				List<Object> signal = (List<Object>) reply;
				if (signal.size() > 1) {
					var wrapped = new pigeon.ApiError(
						(String) signal.get(0),
						(String) signal.get(1),
						(String) signal.get(2));
					var cause = new pigeon.Failure(wrapped);
					callback.onResult(new pigeon.Result(cause));
				} else {
					callback.onResult(new pigeon.Result(Unit.INSTANCE));
				}
			} else {
				final String channelName;
				switch (kind) {
				case 18: channelName = "dev.flutter.pigeon.camera_android_camerax.Camera.pigeon_newInstance"; break;
				case 20: channelName = "dev.flutter.pigeon.camera_android_camerax.Camera2CameraInfo.pigeon_newInstance"; break;
				case 21: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristics.pigeon_newInstance"; break;
				case 22: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraCharacteristicsKey.pigeon_newInstance"; break;
				case 24: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraInfo.pigeon_newInstance"; break;
				case 27: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraPermissionsError.pigeon_newInstance"; break;
				default: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_newInstance"; break;
				}
				var wrapped = new pigeon.ApiError(
					"channel-error",
					"Unable to establish connection on channel: "
						+ "'" + channelName + "'.",
					"");
				var cause = new pigeon.Failure(wrapped);
				callback.onResult(new pigeon.Result(cause));
			}
			break;
		}
		}
	}

	@Override
	public void onComplete(Task task) {
		switch (kind) {
		// Whatever the task's outcome, kind 5 completes the wakeful intent and kind 6 sets the
		// completer to null.
		case 5: tasks.WakefulIntents.completeWakefulIntent((Intent)target); break;
		case 6: ((tasks.BindRequest)target).completer.set(null); break;
		// cancel(false) stops the scheduled future from running if it has not started, but does
		// not interrupt it if it is already running.
		default: ((ScheduledFuture) target).cancel(false); break;
		}
	}

	@Override
	public void onImageAvailable(ImageReaderSource imageReader) {
		switch (kind) {
		case 4: {
			var collector = (ImageCollector)target;
			// The counter is raised under collector.lock before collector.acquireLatest runs.
			synchronized (collector.lock) {
				collector.availableCount++;
			}
			// acquireLatest runs after the lock is released, so only the counter update is
			// guarded.
			collector.acquireLatest(imageReader);
			break;
		}
		default: {
			var node = (RequestSlot)target;
			try {
				final ImageFrame image = imageReader.acquireLatestImage();
				final var current = node.current;
				CameraLog.debug("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = " + (current == null ? null : Integer.valueOf(current.requestId)) + ", image.isNull = " + (image == null));
				// A missing image is reported as error code 2 only when a request is current; with
				// no current request it is dropped with just the log line.
				if (image != null) {
					node.onImage(image);
				} else {
					// No exception triggered, but failed to acquire image.
					final var request = node.current;
					if (request != null) {
						var cause = new CaptureFailure("Failed to acquire latest image", 2, null);
						node.onCaptureError(new CaptureError(request.requestId, cause));
					}
				}
			} catch (IllegalStateException e) {
				final var request = node.current;
				if (request != null) {
					var cause = new CaptureFailure("Failed to acquire latest image", 2, e);
					node.onCaptureError(new CaptureError(request.requestId, cause));
				}
			}
			break;
		}
		}
	}

	@Override
	public Object apply(Object obj) {
		// The input must be a non-null Long; unboxing null throws NullPointerException before
		// convert is called.
		return ((encoder.TimeOffset)target).convert((Long)obj);
	}
}
