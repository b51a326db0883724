package s8;

import java.util.Arrays;
import java.util.List;

public class k_2 {
	public static List c(Object[] items) {
		return Arrays.asList(items);
	}
}
