/*
 * Maps the strings "Brightness.light" and "Brightness.dark" to constants; fromValue scans every
 * constant for an exact match and throws NoSuchFieldException for any other string, null included.
 */
package platform;

public enum IconBrightness {
    LIGHT("Brightness.light"), DARK("Brightness.dark");

    final String value;

    IconBrightness(String value) {
        this.value = value;
    }

    public static IconBrightness fromValue(String value) throws NoSuchFieldException {
        for (IconBrightness b : values())
            if (b.value.equals(value))
                return b;
        throw new NoSuchFieldException("No such Brightness: " + value);
    }
}
