/*
 * Two independent mutable HashMaps with Object keys and values.
 */
package state;

import java.util.HashMap;
import java.util.Map;

public class StateMaps {
	public final Map<Object, Object> primary = new HashMap<>();
	public final Map<Object, Object> secondary = new HashMap<>();
}
