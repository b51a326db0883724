/*
 * A JSON method codec. encodeMessage wraps values with JSONObject.wrap and writes UTF-8 text.
 * decodeMessage parses UTF-8 text with JSONTokener. decodeMethodCall requires an object whose
 * method field is a string. A null message maps to null in both directions.
 */
package channels;

import app.plugin.PluginHandler;
import codec.EncodingException;
import java.nio.ByteBuffer;
import org.json.*;

import static java.nio.charset.StandardCharsets.UTF_8;

// UTF-8 JSON text; a method call is {"method": name, "args": arguments}.
public class JsonMethods implements MethodCodec {
    public static final JsonMethods INSTANCE = new JsonMethods();

    public ByteBuffer encodeMessage(Object message) {
        Object json = JSONObject.wrap(message);
        // A top-level String is quoted so it decodes back as a string; for example, hi encodes as
        // the 4 bytes "hi". Other wrapped values use their toString.
        return message == null ? null : ByteBuffer.wrap((json instanceof String
                ? JSONObject.quote((String) json) : json.toString()).getBytes(UTF_8));
    }

    public Object decodeMessage(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = new byte[message.remaining()];
        // Copying the bytes out consumes the buffer, leaving its position at the limit.
        message.get(bytes);
        try {
            // nextValue reads the first JSON value in the text.
            return new JSONTokener(new String(bytes, UTF_8)).nextValue();
        } catch (JSONException e) {
            throw new EncodingException("Invalid JSON", e);
        }
    }

    public PluginHandler decodeMethodCall(ByteBuffer message) {
        Object json = decodeMessage(message);
        // For example, {"method":"a","args":[1]} gives method a with a JSONArray argument. A
        // non-object, or a missing or non-string method, throws EncodingException.
        if (json instanceof JSONObject call && call.opt("method") instanceof String method) {
            Object arguments = call.opt("args");
            // A JSON null for args becomes Java null, and a missing args gives null too, because
            // opt returns null.
            return new PluginHandler(0, method, arguments == JSONObject.NULL ? null : arguments);
        }
        throw new EncodingException("Invalid method call: " + json, null);
    }
}
