/*
 * Sends raw Binder transactions to a remote IBinder under a fixed interface descriptor. obtainData
 * starts a parcel with the interface token, and the caller writes the arguments after it. transact
 * then sends the parcel and recycles both the request and reply parcels.
 */
package app.plugin;

import android.os.*;

public class BinderProxy {
    public IBinder remote;
    public String descriptor;
    public BinderProxy(IBinder remote, String descriptor) { this.remote = remote; this.descriptor = descriptor; }
    public Parcel obtainData() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        return data;
    }
    public void transact(Parcel data, int code) {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            // readException rethrows any exception the remote side wrote into the reply; a
            // RemoteException from the call itself is wrapped as an unchecked RuntimeException.
            reply.readException();
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        } finally {
            // The caller's data parcel is recycled here as well, so it must not be used again
            // after transact returns.
            data.recycle(); reply.recycle();
        }
    }
}
