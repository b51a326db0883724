/*
 * Handles a method call of the type MethodCodec.decodeMethodCall returns, answering through
 * ResultReply.
 */
package channels;

public interface MethodHandler {
    void onMethodCall(app.plugin.PluginHandler call, platform.ResultReply result);
}
