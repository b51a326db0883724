/*
 * Drives pigeon message handling through MultiplexCallback with integer kinds. onMessage handles
 * host calls and replies into out, while reply handles answers to calls made to Dart, which reach
 * a ReplyListener or a ReplyCallback. out collects every reply in order, and JUnit makes a new
 * instance for each test, so it starts empty each time.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.util.Range;
import camera.dispatch.MultiplexCallback;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import pigeon.*;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class PluginMessagesTest {
	final List<Object> out = new ArrayList<>();

	void call(int kind, HostApi api, Object request) {
		// The reply callback appends each reply to out.
		new MultiplexCallback(api, kind).onMessage(request, out::add);
	}

	@Test
	public void hostCallRegistersInstances() {
		HostApi api = new HostApi();
		// Kind 16 registers the api under id 1 and kind 0 registers the range 3..9 under id 2;
		// each successful call replies with a one-element list holding null.
		call(16, api, List.of(1L));
		call(0, api, List.of(2L, 3L, 9L));
		assertEquals(List.of(Collections.singletonList(null), Collections.singletonList(null)), out);
		assertSame(api, ((ApiInstance) api.registrar.registry.instances.get(1L)).api);
		assertEquals(new Range<>(3, 9), api.registrar.registry.instances.get(2L));
	}

	@Test
	public void hostCallErrorsBecomeErrorReplies() {
		HostApi api = new HostApi();
		call(16, api, List.of(1L));
		// Registering id 1 again fails, and so does 9..3, because Range rejects a lower bound
		// above the upper one; neither call adds an entry.
		call(16, api, List.of(1L));
		call(0, api, List.of(2L, 9L, 3L));
		for (Object reply : out.subList(1, 3)) {
			List<?> r = (List<?>) reply;
			assertEquals("IllegalArgumentException", r.get(0));
			// An error reply holds the exception's simple class name at index 0 and, at index 2,
			// the cause and the stack trace.
			assertTrue(((String) r.get(2)).startsWith("Cause: null, Stacktrace: java.lang.IllegalArgumentException"));
		}
		assertFalse(api.registrar.registry.instances.containsKey(2L));
		api.registrar.registry = new InstanceRegistry() {
			// An ApiError thrown by the registry comes back as its code, message and details.
			public void add(long id, Object instance) { throw new ApiError("code", "msg", "det"); }
		};
		call(16, api, List.of(3L));
		assertEquals(List.of("code", "msg", "det"), out.get(3));
		// A message with too few elements throws to the caller instead of becoming an error reply.
		assertThrows(IndexOutOfBoundsException.class, () -> call(0, api, List.of(4L)));
	}

	Object reply(int kind, Object message) {
		// The kinds in this set report through a ReplyListener and all others through a
		// ReplyCallback; both append to out, and the helper takes back the Result's value.
		Object target = Set.of(18, 20, 21, 22, 24, 27, 28).contains(kind) ? (ReplyListener) out::add : (ReplyCallback) out::add;
		new MultiplexCallback(target, kind).reply(message);
		return ((Result) out.remove(0)).value;
	}

	@Test
	public void newInstanceReplySucceeds() {
		// Both an empty list and a one-element list count as success and give Unit.
		assertSame(Unit.INSTANCE, reply(17, List.of()));
		assertSame(Unit.INSTANCE, reply(18, List.of("ok")));
	}

	ApiError failure(int kind, Object message) {
		return (ApiError) ((Failure) reply(kind, message)).exception;
	}

	@Test
	public void newInstanceReplyErrors() {
		ApiError e = failure(25, List.of("code", "msg", "det"));
		assertEquals(List.of("code", "msg", "det"), List.of(e.code, e.message, e.details));
		assertEquals("msg", failure(20, List.of("code", "msg", "det")).message);
		// A null message gives a channel-error whose message names the channel.
		e = failure(28, null);
		assertEquals("channel-error", e.code);
		assertTrue(e.message.contains("'dev.flutter.pigeon.camera_android_camerax.CameraSelector.pigeon_newInstance'"));
		// Messages that are not lists also fail with the channel named.
		assertTrue(failure(26, "x").message.contains(".CameraSize.pigeon_newInstance"));
		assertTrue(failure(23, 5).message.contains(".CameraControl.pigeon_newInstance"));
	}

	@Test
	public void removeStrongReferenceFailureIsLogged() {
		StrongReference target = new StrongReference();
		target.identifier = 7;
		for (Object message : new Object[] {List.of(), List.of("code", "msg", "det"), null})
			new MultiplexCallback(target, 15).reply(message);
		// Of an empty list, an error list and null, two lead to a logged failure that ends with
		// identifier 7.
		assertEquals(2, ShadowLog.getLogsForTag("PigeonProxyApiRegistrar").stream()
				.filter(l -> l.msg.endsWith("identifier: 7")).count());
	}

	@Test
	public void keyEventReplyReachesCallback() throws Exception {
		keys.KeyEventReply target = new keys.KeyEventReply();
		target.handler = out::add;
		for (Object message : new Object[] {new JSONObject("{\"handled\":true}"), null, new JSONObject()})
			new MultiplexCallback(target, 8).reply(message);
		// handled true gives true, while null or a missing field both give false.
		assertEquals(List.of(true, false, false), out);
	}
}
