/*
 * A Parcelable update request. It is written in this order: operation code, optional
 * LocationRequestInternal, listener binder, callback binder, optional PendingIntent, status
 * callback binder and listener id.
 */
package app.plugin;

import android.app.PendingIntent;
import android.os.*;

public class LocationUpdateRequest implements Parcelable {
    public int operation;
    public LocationRequestInternal request;
    public IBinder listener, callback, statusCallback;
    public PendingIntent pendingIntent;
    public String listenerId;
    public LocationUpdateRequest(int operation, LocationRequestInternal request, IBinder listener, IBinder callback,
            PendingIntent pendingIntent, IBinder statusCallback, String listenerId) {
        this.operation = operation; this.request = request; this.listener = listener; this.callback = callback;
        this.pendingIntent = pendingIntent; this.statusCallback = statusCallback; this.listenerId = listenerId;
    }
    public void writeToParcel(Parcel p, int flags) {
        // Optional parcelables get ParcelUtils' presence flag first. Binders may be null, since
        // writeStrongBinder accepts null.
        p.writeInt(operation); ParcelUtils.writeParcelable(p, request); p.writeStrongBinder(listener);
        p.writeStrongBinder(callback); ParcelUtils.writeParcelable(p, pendingIntent);
        p.writeStrongBinder(statusCallback); p.writeString(listenerId);
    }
    public int describeContents() { return 0; }
}
