/*
 * Supplies one untyped value on each get call.
 */
package coreutil;

public interface ValueSupplier {
    Object get();
}
