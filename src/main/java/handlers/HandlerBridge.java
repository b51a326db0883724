/*
 * Serves method calls on a channel and forwards system-UI requests to the owner's target.
 * onMethodCall answers only ProcessText.queryTextActions, listing the activities that accept
 * plain-text ACTION_PROCESS_TEXT, and replies not-implemented to anything else. The overlay and
 * chrome-style methods cast owner.target to BridgeHost and pass their argument straight through.
 */
package handlers;

import android.content.Intent;
import android.content.pm.*;
import app.plugin.PluginHandler;
import bridge.BridgeHost;
import java.util.*;

// Kind 7: value is the keyboard; 16: flutter/processtext; 24: platform requests to the BridgeHost.
public class HandlerBridge implements channels.MethodHandler {
    public final PluginHandler owner;
    public Object value;

    public HandlerBridge(PluginHandler owner, int kind) {
        this.owner = owner;
    }

    public void onMethodCall(PluginHandler call, platform.ResultReply result) {
        if (!"ProcessText.queryTextActions".equals(call.target)) {
            result.notImplemented();
            return;
        }
        PackageManager pm = (PackageManager) owner.target;
        HashMap actions = new HashMap();
        for (ResolveInfo info : pm.queryIntentActivities(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), 0)) {
            // Keys are activity class names and values their labels, so two activities sharing one
            // name keep only the last label.
            actions.put(info.activityInfo.name, info.loadLabel(pm).toString());
        }
        result.success(actions);
    }

    public void showSystemOverlays(List overlays) {
        ((BridgeHost) owner.target).showSystemOverlays(overlays);
    }

    public void setSystemChromeStyle(style.ChromeStyle style) {
        ((BridgeHost) owner.target).setSystemChromeStyle(style);
    }
}
