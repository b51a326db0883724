/*
 * A BinderProxy fixed to the location manager service interface descriptor.
 */
package app.plugin;

public class LocationServiceProxy extends BinderProxy {
    public LocationServiceProxy(android.os.IBinder remote) { super(remote, "com.google.android.gms.location.internal.IGoogleLocationManagerService"); }
}
