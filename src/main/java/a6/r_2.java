package a6;

import java.util.ArrayList;
import java.util.List;

// Capture node: a is the current request; p takes an image, r a failure.
public class r_2 {
	public h0.o_2 a;
	public final List<c0.o1_2> images = new ArrayList<>();
	public final List<h0.e_2> failures = new ArrayList<>();

	public void p(c0.o1_2 image) { images.add(image); }
	public void r(h0.e_2 failure) { failures.add(failure); }
}
