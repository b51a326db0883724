/*
 * Encodes a method-call outcome into an envelope with the codec of the incoming handler's channel,
 * then hands it to the binary reply. The constructor throws ClassCastException if incoming.extra
 * is not a Channel or its codec is not a MethodCodec.
 */
package platform;

import channels.MethodCodec;

// Kind 1: answers in the codec of the incoming handler's channel.
public class ResultReply {
    final MethodCodec codec;
    final messaging.BinaryReply reply;

    public ResultReply(int kind, app.plugin.PluginHandler incoming, messaging.BinaryReply reply) {
        this.codec = (MethodCodec) ((embedding.Channel) incoming.extra).codec;
        this.reply = reply;
    }

    public void success(Object result) {
        reply.reply(codec.encodeSuccessEnvelope(result));
    }

    public void error(String code, String message, Object details) {
        reply.reply(codec.encodeErrorEnvelope(code, message, details));
    }

    public void notImplemented() { // an empty reply
        reply.reply(null);
    }
}
