/*
 * A Parcelable that wraps a LocationRequest together with a client list, four flags and a maximum
 * location age. The fields are written in a fixed order.
 */
package app.plugin;

import android.os.*;
import com.google.android.gms.location.LocationRequest;
import java.util.List;

public class LocationRequestInternal implements Parcelable {
    public LocationRequest request;
    public List<?> clients;
    public boolean hideFromAppOps, forceCoarseLocation, exemptFromBackgroundThrottle, bypassSettings;
    public long maxLocationAgeMillis;
    public LocationRequestInternal(LocationRequest request, List<?> clients, boolean hideFromAppOps, boolean forceCoarseLocation,
            boolean exemptFromBackgroundThrottle, boolean bypassSettings, long maxLocationAgeMillis) {
        this.request = request; this.clients = clients; this.hideFromAppOps = hideFromAppOps;
        this.forceCoarseLocation = forceCoarseLocation; this.exemptFromBackgroundThrottle = exemptFromBackgroundThrottle;
        this.bypassSettings = bypassSettings; this.maxLocationAgeMillis = maxLocationAgeMillis;
    }
    public void writeToParcel(Parcel p, int flags) {
        // The request goes through ParcelUtils, so a null request is written as a single 0 int.
        // writeList throws at runtime if a client element is not a type Parcel can write.
        ParcelUtils.writeParcelable(p, request); p.writeList(clients);
        // The four flags travel as one boolean array, so this order fixes each flag's position:
        // hideFromAppOps, forceCoarseLocation, exemptFromBackgroundThrottle, bypassSettings.
        p.writeBooleanArray(new boolean[] {hideFromAppOps, forceCoarseLocation, exemptFromBackgroundThrottle, bypassSettings});
        // The age is written last, as a long in milliseconds.
        p.writeLong(maxLocationAgeMillis);
    }
    public int describeContents() { return 0; }
}
