/*
 * Pairs a listener object with a type string. toIdString gives "type@identityHash", so the same
 * object and type always produce the same id.
 */
package apiinternal;

public class ListenerKey {
    public Object listener;
    public String type;
    public ListenerKey(Object listener, String type) { this.listener = listener; this.type = type; }
    public String toIdString() { return type + "@" + System.identityHashCode(listener); }
}
