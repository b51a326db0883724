package b4;

// Resets the client metrics of store e.
public class l_2 {
	public final c4.f_2 e;

	public l_2(c4.f_2 e) {
		this.e = e;
	}
}
