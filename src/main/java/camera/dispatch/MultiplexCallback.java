package camera.dispatch;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.util.Log;
import android.util.Range;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import b5.lc;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import c0.d2_2;
import c0.t1;

import camera.CaptureFailure;
import camera.ImageFrame;

import cameraimpl.ImageAvailableListener;
import cameraimpl.ImageReaderSource;

import capture.CaptureError;

import channels.MessageHandler;
import channels.ReplySink;

import common.CameraLog;

import java.util.Arrays;
import java.util.Collection;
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
 * One class serves several single-method callback interfaces; kind picks the body, and each body
 * casts target to its own type, so a kind paired with the wrong target throws ClassCastException.
 */
public final class MultiplexCallback implements CallbackToFutureAdapter.Resolver, MessageHandler, ImageAvailableListener, OnCompleteListener, ReplySink, Function, d8.b_2 {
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
		case 0: ((Job) target).invokeOnCompletion(new b0_2(completer, 0)); return "Job.asListenableFuture";
		case 3: {
			var c = (c0.a0_2)target;
			c.n.f();
            // Only when c.o.a() holds is c.o.getValue() read; the monitor is then reset under its
            // own lock.
            if (c.o.a()) {
                final d2_2 cameraStateMonitor = (d2_2) c.o.getValue();
                synchronized (cameraStateMonitor.a) {
                    cameraStateMonitor.b.disable();
                    cameraStateMonitor.c.clear();
                    cameraStateMonitor.d = -1;
                }
            }

			var repository = c.a_3;
			ListenableFuture future;
			synchronized (repository.a) {
				if (repository.b.isEmpty()) {
					// With nothing registered, this returns the pending deinit future if one
					// exists, else n0.i_2.m.
					future = (repository.d == null) ? n0.i_2.m : repository.d;
				} else {
					if (repository.d == null) {
						// The deinit future is created only once; its kind 12 callback stores the
						// completer in repository.e under the same lock.
						repository.d = CallbackToFutureAdapter.getFuture(new MultiplexCallback(repository, 12));
					}
					repository.c.addAll(repository.b.values());
					for (final var cameraInfo : (Collection<i0.i0_2>) repository.b.values()) {
						var _future = cameraInfo.release();
						_future.addListener(new DispatchRunnable(0, repository, cameraInfo), lc.a());
					}
					// Emptying b after moving its entries into c means a later shutdown takes the
					// empty branch and gets the same future.
					repository.b.clear();
					future = repository.d;
				}
			}
			var onShutdownError = new DispatchRunnable(2, c, completer);
			future.addListener(onShutdownError, c.d_2);
			return "CameraX shutdownInternal";
		}
		case 12: {
			var repository = (i0.s0_2)target;
			synchronized (repository.a) {
                repository.e = completer;
			}
			return "CameraRepository-deinit";
		}
		default: {
			var q = (a4.e_2)target;
			lc.d().execute(new DispatchRunnable(6, q, completer));
            // The uptime makes each call's tag distinct.
            return "" + q + " [fetch@" + SystemClock.uptimeMillis() + "]";
		}
		}
	}

	@Override
	public void onMessage(Object request, ReplySink callbacks) {
		switch (kind) {
		case 16: {
			var d = (i8.d)target;
			List listReply;
			final long instanceIdArg = (Long) ((List<?>) request).get(0);
			try {
				d.a.c.a(instanceIdArg, new i8.c_2(d));
				listReply = Collections.singletonList(null);
			} catch (Throwable error) {
				// i8.x_2 replies with its three fields; any other error replies with class name,
				// text, and cause plus stack trace.
				if (error instanceof i8.x_2) {
					i8.x_2 a = (i8.x_2)error;
					listReply = Arrays.asList(new Object[]{a.k, a.l, a.m});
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
			var d = (i8.d)target;
			List listReply;
			// These reads sit outside the try, so a short list or non-Long entry throws to the
			// caller instead of becoming an error reply.
			final long instanceIdArg = (Long) ((List<?>) request).get(0);
			final long lowerArg = (Long) ((List<?>) request).get(1);
			final long upperArg = (Long) ((List<?>) request).get(2);
			try {
				// The casts truncate silently, so 4294967297L becomes 1. If lower ends up greater
				// than upper, Range throws IllegalArgumentException, which is sent back as an
				// error reply.
				d.a.c.a(instanceIdArg, new Range<>((int) lowerArg, (int) upperArg));
				listReply = Collections.singletonList(null);
			} catch (Throwable error) {
				if (error instanceof i8.x_2) {
					i8.x_2 a = (i8.x_2)error;
					listReply = Arrays.asList(new Object[]{a.k, a.l, a.m});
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
	public Object d() {
		switch (kind) {
		case 1: {
			var e = (c4.f_2)((b4.l_2)target).e;
			SQLiteDatabase db = e.a();
            // The delete and the update commit together; if setTransactionSuccessful is not
            // reached, endTransaction in the finally block rolls both back.
            db.beginTransaction();
            try {
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement(
                    "UPDATE global_log_event_state SET last_metrics_upload_ms=" + e.l.k())
                    .execute();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return null;
		}
		default:
			var b = (c7.b0_2) target;
			for (final var j : (Iterable<v3.j_2>) ((c4.f_2)b.l).d(new a0.q_2(15)))
				((a4.e_2)b.m).F(j, 1, false);
		}
		return null;
	}

	@Override
	public void reply(Object reply) {
		switch (kind) {
		case 8: {
			var p = (p3.b_2)target;
			boolean wasHandled = false;
			// A null or malformed reply counts as not handled; a JSONException is logged, not
			// rethrown.
			if (reply != null) {
				try {
					final JSONObject annotatedEventMessage = (JSONObject) reply;
					wasHandled = annotatedEventMessage.getBoolean("handled");
				} catch (JSONException e) {
					Log.e("KeyEventChannel", "Unable to unpack JSON message: " + e);
				}
			}
			((i0.w0_2) p.l).c(wasHandled);
			break;
		}
		case 15: {
			var pdHostApi = (i8.i0_2) target;
			long identifier = pdHostApi.l; 
			if (reply instanceof List) {
				@SuppressWarnings("unchecked")
				List<Object> signal = (List<Object>) reply;
				if (signal.size() > 1) {
					var wrapped = new i8.x_2(
						(String) signal.get(0),
						(String) signal.get(1),
						(String) signal.get(2));
					new r8.h_2(wrapped);
					Log.e(
						"PigeonProxyApiRegistrar",
						"Failed to remove Dart strong reference with identifier: "
							+ identifier);
				}
			} else {
				var wrapped = new i8.x_2(
					"channel-error",
					"Unable to establish connection on channel: "
						+ "'dev.flutter.pigeon.camera_android_camerax.PigeonInternalInstanceManager."
						+ "removeStrongReference'.",
					"");
				new r8.h_2(wrapped);	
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
			var psHostApi = (i8.f0_2) target;
			if (reply instanceof List) {
				@SuppressWarnings("unchecked")
				List<Object> signal = (List<Object>) reply;
				// A list of one element or none is success; more elements carry an error code,
				// message and details.
				if (signal.size() > 1) {
					var wrapped = new i8.x_2(
						(String) signal.get(0),
						(String) signal.get(1),
						(String) signal.get(2));
					var cause = new r8.h_2(wrapped);
					final var msg = new r8.i_2(cause);
					psHostApi.g(msg);
				} else {
					final var msg = new r8.i_2(Unit.INSTANCE);
					psHostApi.g(msg);
				}
			} else {
				// Kinds with no case of their own fall to the inner default and report the
				// CameraSize channel.
				final String channelName;
				switch (kind) {
				case 17: channelName = "dev.flutter.pigeon.camera_android_camerax.AspectRatioStrategy.pigeon_newInstance"; break;
				case 19: channelName = "dev.flutter.pigeon.camera_android_camerax.Camera2CameraControl.pigeon_newInstance"; break;
				case 23: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraControl.pigeon_newInstance"; break;
				case 25: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraIntegerRange.pigeon_newInstance"; break;
				default: channelName = "dev.flutter.pigeon.camera_android_camerax.CameraSize.pigeon_newInstance"; break;
				}
				final var wrapped = new i8.x_2(
					"channel-error",
					"Unable to establish connection on channel: "
						+ "'" + channelName + "'.",
					"");
				var cause = new r8.h_2(wrapped);
				psHostApi.g(new r8.i_2(cause));
			}
			break;
		}
		// These kinds use an i8.g0_2 target, so they must stay apart from the i8.f0_2 group above;
		// kind 28 reports the CameraSelector channel.
		case 18:
		case 20:
		case 21:
		case 22:
		case 24:
		case 27:
		case 28:
		{
			var pdHostApi = (i8.g0_2) target;
			if (reply instanceof List) {
				@SuppressWarnings("unchecked")
				List<Object> signal = (List<Object>) reply;
				if (signal.size() > 1) {
					var wrapped = new i8.x_2(
						(String) signal.get(0),
						(String) signal.get(1),
						(String) signal.get(2));
					var cause = new r8.h_2(wrapped);
					final var msg = new r8.i_2(cause);
					pdHostApi.g(msg);
				} else {
					final var msg = new r8.i_2(Unit.INSTANCE);
					pdHostApi.g(msg);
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
				var wrapped = new i8.x_2(
					"channel-error",
					"Unable to establish connection on channel: "
						+ "'" + channelName + "'.",
					"");
				var cause = new r8.h_2(wrapped);
				pdHostApi.g(new r8.i_2(cause));
			}
			break;
		}
		}
	}

	@Override
	public void onComplete(Task task) {
		switch (kind) {
		case 5: c7.l0_2.c((Intent)target); break;
		case 6: ((c7.n0_2)target).b.set(null); break;
		// false lets a run already in progress finish instead of interrupting it.
		default: ((ScheduledFuture) target).cancel(false); break;
		}
	}

	@Override
	public void onImageAvailable(ImageReaderSource imageReader) {
		switch (kind) {
		case 4: {
			var v = (t1)target;
			// The counter is raised under v.k before v.g runs.
			synchronized (v.k) {
				v.m++;
			}
			v.g(imageReader);
			break;
		}
		default: {
			var v = (RequestSlot)target;
			try {
				// acquireLatestImage can return null or throw IllegalStateException; both are
				// reported as failure code 2 for the current request, and dropped when there is
				// none.
				final ImageFrame image = imageReader.acquireLatestImage();
				final var current = v.current;
				CameraLog.debug("CaptureNode", "OnImageAvailableListener: mCurrentRequest ID = " + (current == null ? null : Integer.valueOf(current.requestId)) + ", image.isNull = " + (image == null));
				if (image != null) {
					v.onImage(image);
				} else {
					// No exception triggered, but failed to acquire image.
					final var request = v.current;
					if (request != null) {
						var cause = new CaptureFailure("Failed to acquire latest image", 2, null);
						v.onCaptureError(new CaptureError(request.requestId, cause));
					}
				}
			} catch (IllegalStateException e) {
				final var request = v.current;
				if (request != null) {
					var cause = new CaptureFailure("Failed to acquire latest image", 2, e);
					v.onCaptureError(new CaptureError(request.requestId, cause));
				}
			}
			break;
		}
		}
	}

	@Override
	public Object apply(Object obj) {
		return ((g1.x_2)target).o((Long)obj);
	}
}
