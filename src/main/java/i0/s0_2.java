package i0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

// Cameras by id, those being released, the deinit future and its completer.
public class s0_2 {
	public final Object a = new Object();
	public final Map<String, i0_2> b = new HashMap<>();
	public final Set<i0_2> c = new HashSet<>();
	public s5.c_2 d;
	public m1.h_2 e;
}
