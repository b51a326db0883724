package p3;

public class b_2 {
	public i0.w0_2 l;
}
