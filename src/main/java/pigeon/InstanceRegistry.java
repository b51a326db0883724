/*
 * Maps long identifiers to instances; add rejects an identifier that is already present, even one
 * mapped to null, with IllegalArgumentException.
 */
package pigeon;

import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {
	public final Map<Long, Object> instances = new HashMap<>();

	public void add(long id, Object instance) {
		if (instances.containsKey(id)) throw new IllegalArgumentException("Identifier has already been added: " + id);
		instances.put(id, instance);
	}
}
