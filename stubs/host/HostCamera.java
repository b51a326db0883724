// Stands in for a device camera: its release completes once closed() is called.
package host;

public class HostCamera implements i0.i0_2 {
	private m1.h_2 closing;

	@Override
	public s5.c_2 release() {
		return b5.nc.a(completer -> {
			closing = completer;
			return "release";
		});
	}

	public void closed() {
		closing.d(null);
	}
}
