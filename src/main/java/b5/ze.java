package b5;

import java.util.Collections;
import java.util.List;

public class ze {
	public static List b(Object item) {
		return Collections.singletonList(item);
	}
}
