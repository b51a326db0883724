// Stands in for the other program's location service.
package host;

import android.os.*;

public class LocationService extends Binder {
    public int code;
    public Parcel data;
    /**
     * Accepts every code, where Binder's own rejects unknown ones.
     */
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        this.code = code;
        this.data = Parcel.obtain();
        this.data.appendFrom(data, 0, data.dataSize());
        this.data.setDataPosition(0);
        reply.writeNoException();
        return true;
    }
}
