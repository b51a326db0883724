package n0;

public class i_2 {
	// A future already completed with null.
	public static final s5.c_2 m = b5.nc.a(completer -> {
		completer.d(null);
		return "completed";
	});
}
