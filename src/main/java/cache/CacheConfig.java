/*
 * Has no fields or methods of its own.
 */
package cache;

public class CacheConfig {
}
