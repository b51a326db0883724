package i8;

public class c_2 {
	public final d api;

	public c_2(d api) {
		this.api = api;
	}
}
