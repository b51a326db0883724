package c7;

// Schedules the contexts of store l with scheduler m.
public class b0_2 {
	public final c4.f_2 l;
	public final a4.e_2 m;

	public b0_2(c4.f_2 l, a4.e_2 m) {
		this.l = l;
		this.m = m;
	}
}
