package state;

import java.util.ArrayList;
import java.util.List;

// The capture node. current: the request; handle: the tagging reader (kind 27) holding it pending;
// onImage and onCaptureError take the results.
public class RequestSlot {
	public capture.ProcessingRequest current;
	public app.plugin.PluginHandler handle;
	public final List<camera.ImageFrame> images = new ArrayList<>();
	public final List<capture.CaptureError> failures = new ArrayList<>();

	public void onImage(camera.ImageFrame image) { images.add(image); }

	public void onCaptureError(capture.CaptureError failure) { failures.add(failure); }
}
