/*
 * Base type for local implementations of the advertising-ID interface, under the same descriptor
 * the proxy writes. asInterface gives callers a local object or a proxy.
 */
package adid;

import android.os.IBinder;
import android.os.IInterface;

public abstract class AdvertisingIdStub extends RemoteStub implements AdvertisingIdInterface {

    protected AdvertisingIdStub() {
        super("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
    }

    public static AdvertisingIdInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        // In the same process this returns the implementing object, so calls skip parcels.
        // Otherwise a proxy sends them across the binder.
        IInterface local = iBinder.queryLocalInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
        return local instanceof AdvertisingIdInterface ? (AdvertisingIdInterface) local : new AdvertisingIdProxy(iBinder);

    }

}
