/*
 * Declares no methods, so any class can implement it.
 */
package cache;

public interface CacheAccess {
}
