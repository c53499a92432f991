/*
 * Binder contract for the advertising-ID service: read the ID and set the opt-out flag.
 */
package adid;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdInterface extends IInterface {

    public abstract String getId() throws RemoteException;

    public abstract boolean setOptOut(boolean optOut) throws RemoteException;
}
