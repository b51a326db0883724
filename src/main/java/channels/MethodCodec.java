package channels;

import java.nio.ByteBuffer;
import java.util.Arrays;

// Envelopes are lists: success [result], error [code, message, details].
public interface MethodCodec extends MessageCodec {
    app.plugin.PluginHandler decodeMethodCall(ByteBuffer message);

    default ByteBuffer encodeSuccessEnvelope(Object result) {
        return encodeMessage(Arrays.asList(result));
    }

    default ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        return encodeMessage(Arrays.asList(code, message, details));
    }

    // a handler failure; details: its stack trace
    default ByteBuffer encodeErrorEnvelope(String message, String details) {
        return encodeErrorEnvelope("error", message, details);
    }
}
