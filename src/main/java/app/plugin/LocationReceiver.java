/*
 * A Parcelable location receiver. writeToParcel writes, in this fixed order: type, previous
 * binder, binder, the PendingIntent behind a presence flag, and the listener id. Whatever reads
 * the parcel must follow the same order.
 */
package app.plugin;

import android.app.PendingIntent;
import android.os.*;

public class LocationReceiver implements Parcelable {
    public int type;
    public IBinder previousBinder, binder;
    public PendingIntent pendingIntent;
    public String listenerId;
    public LocationReceiver(int type, IBinder previousBinder, IBinder binder, PendingIntent pendingIntent, String listenerId) {
        this.type = type; this.previousBinder = previousBinder; this.binder = binder;
        this.pendingIntent = pendingIntent; this.listenerId = listenerId;
    }
    public void writeToParcel(Parcel p, int flags) {
        p.writeInt(type); p.writeStrongBinder(previousBinder); p.writeStrongBinder(binder);
        ParcelUtils.writeParcelable(p, pendingIntent); p.writeString(listenerId);
    }
    public int describeContents() { return 0; }
}
