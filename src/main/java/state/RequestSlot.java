package state;

// current: the request; handle: the tagging reader (kind 27) holding it pending.
public class RequestSlot {
	public capture.ProcessingRequest current;
	public app.plugin.PluginHandler handle;
}
