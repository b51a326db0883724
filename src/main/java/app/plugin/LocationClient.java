/*
 * Holds a location service binder, its feature list and a listener map. getService wraps the
 * binder in a new LocationServiceProxy on every call, so proxies are not reused.
 */
package app.plugin;

import android.os.IBinder;
import java.util.*;

public class LocationClient {
    public IBinder service;
    public features.ApiFeature[] features;
    public Map<Object, Object> listeners = new HashMap<>();
    public LocationClient(IBinder service, features.ApiFeature[] features) { this.service = service; this.features = features; }
    public features.ApiFeature[] getAvailableFeatures() { return features; }
    public LocationServiceProxy getService() { return new LocationServiceProxy(service); }
}
