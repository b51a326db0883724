/*
 * Writes an optional Parcelable as an int flag, 0 for null and 1 otherwise, followed by the
 * value's own fields when present.
 */
package app.plugin;

import android.os.*;

public class ParcelUtils {
    public static void writeParcelable(Parcel p, Parcelable value) {
        p.writeInt(value == null ? 0 : 1);
        if (value != null) value.writeToParcel(p, 0);
    }
}
