package adid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Binder base of a local service object: attached under its interface descriptor, so that
 * queryLocalInterface finds it in the same process.
 */
public abstract class RemoteStub extends Binder implements IInterface {

    protected RemoteStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
