/*
 * Supplies an Object on demand through its single get method.
 */
package lazy;

public interface InstanceProvider {
	Object get();
}
