/*
 * Holds the ListenerKey of one registered listener.
 */
package apiinternal;

public class ListenerRegistration {
    public ListenerKey key;
    public ListenerRegistration(ListenerKey key) { this.key = key; }
}
