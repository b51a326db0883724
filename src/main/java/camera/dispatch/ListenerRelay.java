/*
 * An ImageAvailableListener that forwards each notification to a wrapped listener. It replaces the
 * reporting source with the PluginHandler it holds, so the incoming source is ignored.
 */
package camera.dispatch;

import app.plugin.PluginHandler;
import cameraimpl.ImageAvailableListener;
import cameraimpl.ImageReaderSource;

// Kind 12: hands the listener the tagging reader.
public class ListenerRelay implements ImageAvailableListener {
	/**
	 * onImageAvailable does not read this value.
	 */
	public int kind;
	public PluginHandler reader;
	public ImageAvailableListener listener;

	public ListenerRelay(int kind, PluginHandler reader, ImageAvailableListener listener) {
		this.kind = kind;
		this.reader = reader;
		this.listener = listener;
	}

	public void onImageAvailable(ImageReaderSource source) { listener.onImageAvailable(reader); }
}
