/*
 * Drives channel handlers through an in-process engine, encoding calls with the JSON or standard
 * method codecs and decoding the replies. sendJson returns a reply's string form or null. sendStd
 * follows the encoded method name with a single 0 byte, the standard codec's null, as the
 * arguments. Tests cover binding, handler failures, basic messages, keyboard state, platform and
 * process-text requests, argument lookup, settings replies and editing-state maps.
 */
package app.plugin;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.pm.*;
import channels.*;
import java.nio.ByteBuffer;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import platform.*;
import style.ChromeStyle;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    final StandardMethods std = StandardMethods.INSTANCE;
    final host.Engine engine = new host.Engine();

    static ByteBuffer json(String method, Object args) throws Exception {
        return JsonMethods.INSTANCE.encodeMessage(new JSONObject().put("method", method).put("args", args));
    }

    String sendJson(String channel, String method, Object args) throws Exception {
        return Objects.toString(JsonMethods.INSTANCE.decodeMessage(engine.send(channel, json(method, args))), null);
    }

    Object sendStd(String channel, String method) throws Exception {
        ByteBuffer name = std.encodeMessage(method);
        return std.decodeMessage(engine.send(channel, ByteBuffer.allocate(name.limit() + 1).put(name).put((byte) 0).flip()));
    }


    @Test public void channelBinding() throws Exception {
        // Kind 12 binds flutter/textinput and kind 3 binds flutter/localization, as the sends
        // below rely on.
        PluginHandler text = new PluginHandler(engine, 12), localization = new PluginHandler(engine, 3);
        String l = "flutter/localization";
        // Without a handler the reply is empty and decodes to null.
        assertNull(sendJson(l, "m", null));
        ((ChannelCallbacks) localization.extra).handler = (call, r) -> r.success(call.target);
        // Success replies are one-element JSON arrays, and error replies are [code, message,
        // details].
        assertEquals("[\"m\"]", sendJson(l, "m", null));
        ((ChannelCallbacks) text.extra).handler = (call, r) -> r.error("bad", "m", 1);
        assertEquals("[\"bad\",\"m\",1]", sendJson("flutter/textinput", "m", null));
    }

    @Test public void methodCallFailures() throws Exception {
        PluginHandler text = new PluginHandler(engine, 12);
        String t = "flutter/textinput";
        ((ChannelCallbacks) text.extra).handler = (call, r) -> { throw new IllegalStateException("boom"); };
        // A thrown exception becomes an "error" reply that carries its message, with details
        // starting with its string form.
        assertTrue(sendJson(t, "m", null).startsWith("[\"error\",\"boom\",\"java.lang.IllegalStateException: boom"));
        // Malformed JSON gets no reply at all; send itself throws EncodingException.
        assertThrows(codec.EncodingException.class, () -> engine.send(t, ByteBuffer.wrap("{".getBytes())));
    }

    @Test public void basicMessages() throws Exception {
        embedding.Channel channel = new embedding.Channel(engine, "basic", std, null);
        // Kind 16 adapts a MessageHandler to the channel's standard codec; this handler
        // upper-cases strings.
        engine.setMessageHandler("basic", new PluginHandler(16, (MessageHandler) (m, r) -> r.reply(((String) m).toUpperCase()), channel));
        assertEquals("HI", std.decodeMessage(engine.send("basic", std.encodeMessage("hi"))));
        // The failure shows up as a null reply, not as an exception from send.
        assertNull(engine.send("basic", std.encodeMessage(1))); // the handler throws
    }

    @Test public void keyboardState() throws Exception {
        handlers.HandlerBridge bridge = new handlers.HandlerBridge(null, 7);
        new embedding.Channel(engine, "keys", std, null).setMethodCallHandler(new PluginHandler(bridge));
        // With no keyboard the state is an empty map; once a responder holds physical 4 as logical
        // 97, that pair is returned.
        assertEquals(List.of(Map.of()), sendStd("keys", "getKeyboardState"));
        keys.KeyEventResponder responder = new keys.KeyEventResponder();
        responder.pressedKeys.put(4L, 97L);
        bridge.value = new input.KeyboardRef();
        ((input.KeyboardRef) bridge.value).responders = new keys.KeyResponder[] {responder};
        assertEquals(List.of(Map.of(4L, 97L)), sendStd("keys", "getKeyboardState"));
        // Other methods get a not-implemented reply, which decodes to null.
        assertNull(sendStd("keys", "other"));
    }

    @Test public void platformChannel() throws Exception {
        List<Object> got = new ArrayList<>();
        // The BridgeHost records each request it receives, and kind 9 binds flutter/platform.
        new PluginHandler(new bridge.BridgeHost() {
            public void showSystemOverlays(List overlays) { got.add(overlays); }
            public void setSystemChromeStyle(ChromeStyle style) { got.add(style); }
        }, (ChannelCallbacks) new PluginHandler(engine, 9).extra);
        String p = "flutter/platform", style = "SystemChrome.setSystemUIOverlayStyle";
        // Overlay strings become OverlayKind values and a style map becomes a ChromeStyle; both
        // calls reply with a null success.
        assertEquals("[null]", sendJson(p, "SystemChrome.setEnabledSystemUIOverlays", new JSONArray("['SystemUiOverlay.bottom']")));
        assertEquals("[null]", sendJson(p, style, new JSONObject("{statusBarColor: 5, statusBarIconBrightness: 'Brightness.dark'}")));
        assertEquals(List.of(OverlayKind.BOTTOM_OVERLAYS), got.get(0));
        assertEquals(IconBrightness.DARK, ((ChromeStyle) got.get(1)).statusBarIconBrightness);
        // An unknown brightness string fails in fromValue, and that message becomes an error reply
        // with null details.
        assertEquals("[\"error\",\"No such Brightness: dim\",null]", sendJson(p, style, new JSONObject("{statusBarIconBrightness: dim}")));
        assertNull(sendJson(p, "SystemChrome.setPreferredOrientations", null));
    }

    @Test public void processText() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.name = "a.Translate";
        info.nonLocalizedLabel = "Translate";
        // One plain-text ACTION_PROCESS_TEXT activity is registered, so the query maps its class
        // name to its label.
        Shadows.shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), info);
        new PluginHandler(engine, pm);
        assertEquals(List.of(Map.of("a.Translate", "Translate")), sendStd("flutter/processtext", "ProcessText.queryTextActions"));
    }

    @Test public void getArgument() throws Exception {
        // getArgument reads a key from map arguments. It gives null for a missing key or null
        // arguments, and throws ClassCastException for non-map arguments.
        assertEquals(1, JsonMethods.INSTANCE.decodeMethodCall(json("m", new JSONObject("{a: 1}"))).getArgument("a"));
        assertEquals(2, new PluginHandler(0, "m", Map.of("a", 2)).getArgument("a"));
        assertNull(new PluginHandler(0, "m", Map.of()).getArgument("a"));
        assertNull(new PluginHandler(0, "m", null).getArgument("a"));
        assertThrows(ClassCastException.class, () -> new PluginHandler(0, "m", "a").getArgument("a"));
    }

    @Test public void settingsReply() {
        values.Container container = new values.Container();
        SettingsConfig first = new SettingsConfig(), second = new SettingsConfig();
        container.items.addAll(List.of(first, second));
        // A kind 11 reply for the first config removes just that config from the queue.
        new PluginHandler(11, first, container).reply(null);
        assertEquals(List.of(second), new ArrayList<>(container.items));
    }

    @Test public void editingState() {
        // Keys follow parameter order: text, then selection base and extent, then composing base
        // and extent. Values, -1 included, pass through unchanged.
        assertEquals(Map.of("text", "ab", "selectionBase", 1, "selectionExtent", 2, "composingBase", -1, "composingExtent", 3),
                PluginHandler.encodeEditingState("ab", 1, 2, -1, 3));
    }
}
