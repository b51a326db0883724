/*
 * Maps each SystemUiOverlay string to its constant by exact match; fromValue throws
 * NoSuchFieldException naming the value when nothing matches, null included.
 */
package platform;

public enum OverlayKind {
    TOP_OVERLAYS("SystemUiOverlay.top"), BOTTOM_OVERLAYS("SystemUiOverlay.bottom");

    final String value;

    OverlayKind(String value) {
        this.value = value;
    }

    public static OverlayKind fromValue(String value) throws NoSuchFieldException {
        for (OverlayKind k : values())
            if (k.value.equals(value))
                return k;
        throw new NoSuchFieldException("No such SystemUiOverlay: " + value);
    }
}
