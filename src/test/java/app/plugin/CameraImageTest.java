/*
 * Checks image tagging and capture callbacks against a 4x3 ImageReader that holds at most two
 * images, where draw posts one blank frame. The tagging reader stamps images with the tag of the
 * request in its extra, and a capture node collects images and failures. The submit callback
 * reports errors before signalling its processor, and kind 26 aborts clear a slot only from the
 * main thread.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.media.ImageReader;
import android.view.Surface;
import camera.*;
import camera.dispatch.MultiplexCallback;
import capture.*;
import cameraimpl.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import state.RequestSlot;

@RunWith(RobolectricTestRunner.class)
public class CameraImageTest {
	ImageReader reader = ImageReader.newInstance(4, 3, 1, 2);
	PluginHandler tagging = new PluginHandler(new Dispatcher(reader));

	void draw() {
		Surface s = reader.getSurface();
		s.unlockCanvasAndPost(s.lockCanvas(null));
	}

	static Map tags(Object image) { return ((TaggedImage) image).info.record.tags.tagMap; }

	static ProcessingRequest request(int id) {
		var r = new ProcessingRequest();
		r.tagKey = "stage";
		r.stageIds = List.of(5);
		r.requestId = id;
		return r;
	}

	/**
	 * Runs r on a new thread and returns whatever it threw, or null, so that main-thread checks
	 * can be tested.
	 */
	static Throwable offMain(Runnable r) throws Exception {
		Throwable[] t = {null};
		var th = new Thread(() -> { try { r.run(); } catch (Throwable e) { t[0] = e; } });
		th.start();
		th.join();
		return t[0];
	}

	@Test public void taggingReaderTagsOneImageForItsListener() {
		// No frame has been drawn yet, so there is nothing to acquire.
		assertNull(tagging.acquireLatestImage());
		var counter = new camera.ImageCollector();
		tagging.extra = request(1);
		tagging.setOnImageAvailableListener(new MultiplexCallback(counter, 4), Runnable::run);
		draw();
		ShadowLooper.idleMainLooper();
		var first = (TaggedImage) counter.latest;
		// Request 1's tagKey, paired with its stage id 5, becomes the image's tag map.
		assertEquals(Map.of("stage", 5), tags(first));
		assertEquals(List.of(1, 4, 3, first.image.getImageInfo().getTimestamp()), List.of(counter.availableCount, first.getWidth(), first.getHeight(), first.getImageInfo().getTimestamp()));
		// Once the listener is cleared, new frames are not counted and a directly acquired image
		// carries no tags.
		tagging.clearOnImageAvailableListener();
		draw();
		assertEquals(Map.of(), tags(tagging.acquireNextImage()));
		// Size, capacity, format and surface come straight from the wrapped reader.
		assertEquals(List.of(1, 4, 3, 2, 1, reader.getSurface()), List.of(counter.availableCount, tagging.getWidth(), tagging.getHeight(), tagging.getMaxImages(), tagging.getImageFormat(), tagging.getSurface()));
	}

	@Test public void captureNodeTakesImagesAndFailures() {
		var node = new RequestSlot();
		var callback = new MultiplexCallback(node, 0);
		callback.onImageAvailable(tagging);
		node.current = request(7);
		callback.onImageAvailable(tagging);
		draw();
		callback.onImageAvailable(tagging);
		draw();
		tagging.acquireNextImage();
		draw();
		callback.onImageAvailable(tagging);
		node.current = null;
		callback.onImageAvailable(tagging);
		var f = node.failures;
		assertEquals(List.of(1, 2, 7, 2, 7, 2), List.of(node.images.size(), f.size(), f.get(0).requestId, f.get(0).failure.code, f.get(1).requestId, f.get(1).failure.code));
		assertNull(f.get(0).failure.getCause());
		assertTrue(f.get(1).failure.getCause() instanceof IllegalStateException);
	}

	@Test public void submitCallbackReportsThenSignalsDone() {
		List<Object> log = new ArrayList<>();
		var submit = new SubmitCallback();
		submit.pipeline = new values.Holder();
		var input = new PipelineInput();
		submit.pipeline.fifth = input;
		input.errorConsumer = log::add;
		submit.processor = () -> log.add("done");
		var config = new CaptureConfigData();
		config.tagBundle = new TagBundle(Map.of("CAPTURE_CONFIG_ID_KEY", 9));
		var bundle = new CaptureBundle();
		// The outer kind-0 callback wraps an inner one that holds the configs and bundle, and it
		// reports to submit.
		var callback = new PluginHandler(0, new PluginHandler(0, new ArrayList<>(List.of(config)), bundle), submit);
		// Success logs only "done". A CaptureFailure keeps config id 9, and a plain exception with
		// no id becomes code 2 and id -1 with a fixed message. An aborted bundle logs nothing, so
		// the log ends with five entries.
		callback.onSuccess(null);
		var failure = new CaptureFailure("lost", 1, null);
		callback.onFailure(failure);
		config.tagBundle = TagBundle.EMPTY;
		var cause = new RuntimeException();
		callback.onFailure(cause);
		bundle.aborted = true;
		callback.onFailure(failure);
		var known = (CaptureError) log.get(1);
		var wrapped = (CaptureError) log.get(3);
		assertEquals(List.of("done", 9, failure, "done", -1, 2, cause, "Failed to submit capture request", "done", 5), List.of(log.get(0), known.requestId, known.failure, log.get(2), wrapped.requestId, wrapped.failure.code, wrapped.failure.getCause(), wrapped.failure.getMessage(), log.get(4), log.size()));
	}

	@Test public void abortedRequestClearsSlotWhenCurrent() throws Exception {
		var slot = new RequestSlot();
		slot.current = request(3);
		slot.handle = tagging;
		tagging.extra = slot.current;
		var abort = new PluginHandler(26, slot.current, slot);
		// Aborting a request that is not the slot's current one changes nothing, and success never
		// clears the slot.
		new PluginHandler(26, request(4), slot).onFailure(null);
		abort.onSuccess(null);
		// Off the main thread the abort throws IllegalStateException and leaves both the slot and
		// the reader's extra set; on the main thread it clears both.
		assertTrue(offMain(() -> abort.onFailure(null)) instanceof IllegalStateException);
		assertNotNull(slot.current);
		assertNotNull(tagging.extra);
		abort.onFailure(null);
		assertNull(slot.current);
		assertNull(tagging.extra);
	}

	@Test public void setupChecks() throws Exception {
		// create must run on the main thread and gives a kind 2 handler over a RequestSlot; the
		// Container constructor gives kind 14 and has no thread check.
		var handler = PluginHandler.create();
		assertEquals(2, handler.kind);
		assertTrue(handler.target instanceof RequestSlot);
		assertTrue(offMain(PluginHandler::create) instanceof IllegalStateException);
		assertEquals(14, new PluginHandler(new values.Container()).kind);
		assertNull(offMain(() -> new PluginHandler(new values.Container())));
	}
}
