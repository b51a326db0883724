package camera.dispatch;

import app.plugin.PluginHandler;
import cameraimpl.ImageAvailableListener;

// Kind 12: hands the listener the tagging reader.
public class ListenerRelay implements ImageAvailableListener {
	public int kind;
	public PluginHandler reader;
	public ImageAvailableListener listener;

	public ListenerRelay(int kind, PluginHandler reader, ImageAvailableListener listener) {
		this.kind = kind;
		this.reader = reader;
		this.listener = listener;
	}

	public void c(i0.q1_2 source) { listener.c(reader); }
}
