package c7;

// A bind request; b completes once its work is done.
public class n0_2 {
	public m1.h_2 b;
}
