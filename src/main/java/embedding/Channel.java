/*
 * A named channel over a MessageTransport with a codec. setMethodCallHandler registers, under the
 * channel name, a kind-0 PluginHandler that wraps the handler and this channel.
 */
package embedding;

public class Channel {
    public final String name;
    public final Object codec;
    final messaging.MessageTransport transport;

    public Channel(messaging.MessageTransport transport, String name, Object codec, Object taskQueue) {
        this.transport = transport;
        this.name = name;
        this.codec = codec;
    }

    public void setMethodCallHandler(channels.MethodHandler handler) {
        transport.setMessageHandler(name, new app.plugin.PluginHandler(0, handler, this));
    }
}
