/*
 * Wraps a MethodHandler and routes each call by kind. With no handler set it answers
 * notImplemented. Kinds other than 13 forward the call unchanged. Kind 13 decodes the two
 * SystemChrome calls from their JSON arguments, applies them, and then replies success.
 */
package app.plugin;

import handlers.HandlerBridge;
import org.json.*;

// Kind 13: flutter/platform, decoded for its HandlerBridge; 20 and 11 pass calls on.
public class ChannelCallbacks implements channels.MethodHandler {
    public final PluginHandler owner;
    public final int kind;
    public channels.MethodHandler handler;

    public ChannelCallbacks(PluginHandler owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    public void onMethodCall(PluginHandler call, platform.ResultReply result) {
        if (handler == null) {
            result.notImplemented();
        } else if (kind != 13) {
            handler.onMethodCall(call, result);
        } else {
            // Kind 13 requires the handler to be a HandlerBridge; any other handler type throws
            // ClassCastException here.
            HandlerBridge platform = (HandlerBridge) handler;
            try {
                // call.target holds the method name and call.extra holds its JSON arguments.
                switch ((String) call.target) {
                    case "SystemChrome.setEnabledSystemUIOverlays":
                        platform.showSystemOverlays(PluginHandler.decodeOverlays(owner, (JSONArray) call.extra));
                        break;
                    case "SystemChrome.setSystemUIOverlayStyle":
                        platform.setSystemChromeStyle(PluginHandler.decodeChromeStyle(owner, (JSONObject) call.extra));
                        break;
                    default:
                        result.notImplemented();
                        return;
                }
                // success is sent only after a known method was applied; the default branch
                // returns early so only one reply goes out.
                result.success(null);
            } catch (JSONException | NoSuchFieldException e) {
                result.error("error", e.getMessage(), null);
            }
        }
    }
}
