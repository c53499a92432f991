/*
 * Client side of the advertising-ID binder. Each call writes the interface token and arguments
 * into a parcel, then sends transaction 1 for getId or 2 for setOptOut. It reads the result and
 * recycles the reply.
 */
package adid;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends RemoteProxyBase implements AdvertisingIdInterface {

    AdvertisingIdProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    @Override
    public final boolean setOptOut(boolean optOut) throws RemoteException {
        Parcel request = obtainRequestParcel();
        ParcelUtils.writeBoolean(request, optOut);
        // transactAndRead recycles the request, and the reply is recycled here once the result is
        // read.
        Parcel reply = transactAndRead(2, request);
        boolean result = ParcelUtils.readBoolean(reply);
        reply.recycle();
        return result;
    }

    @Override
    public final String getId() throws RemoteException {
        Parcel reply = transactAndRead(1, obtainRequestParcel());
        String id = reply.readString();
        reply.recycle();
        return id;
    }
}
