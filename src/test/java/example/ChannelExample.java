/*
 * Registers one PROCESS_TEXT activity with Robolectric's package manager, lets PluginHandler
 * attach its handler to the stub Engine, then sends an encoded method call and prints the decoded
 * reply.
 */
package example;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import app.plugin.PluginHandler;
import channels.StandardMethods;
import java.nio.ByteBuffer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

// The example: the host (Robolectric's Android, with one text-processing app) binds
// flutter/processtext to the engine stand-in and sends it one method call.
@RunWith(RobolectricTestRunner.class)
public class ChannelExample {
    @Test public void run() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.name = "com.example.Translate";
        app.nonLocalizedLabel = "Translate";
        // The activity answers only this intent, the action plus the text/plain type.
        Shadows.shadowOf(pm).addResolveInfoForIntent(new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"), app);

        host.Engine engine = new host.Engine();
        // The send below looks the handler up by channel, so this construction must register it on
        // the engine.
        new PluginHandler(engine, pm);
        ByteBuffer name = StandardMethods.INSTANCE.encodeMessage("ProcessText.queryTextActions");
        // The single 0 byte is the standard codec's null; flip sets the limit to the bytes written
        // and the position to 0 for reading.
        ByteBuffer call = ByteBuffer.allocate(name.limit() + 1).put(name).put((byte) 0).flip(); // no arguments
        // The returned buffer stays empty if the handler never replies.
        ByteBuffer reply = engine.send("flutter/processtext", call);
        System.out.println("reply: " + StandardMethods.INSTANCE.decodeMessage(reply));
    }
}
