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
        Parcel obtainRequestParcel = obtainRequestParcel();
        ParcelUtils.writeBoolean(obtainRequestParcel, optOut);
        // The reply is owned here and recycled once the result is read.
        Parcel transactAndRead = transactAndRead(2, obtainRequestParcel);
        boolean b = ParcelUtils.readBoolean(transactAndRead);
        transactAndRead.recycle();
        return b;
    }

    @Override
    public final String getId() throws RemoteException {
        // Transaction code 1 is the getId call; the request parcel is recycled inside
        // transactAndRead.
        Parcel transactAndRead = transactAndRead(1, obtainRequestParcel());
        String readString = transactAndRead.readString();
        transactAndRead.recycle();
        return readString;
    }
}
