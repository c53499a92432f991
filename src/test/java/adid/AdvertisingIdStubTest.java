/*
 * Checks the Binder plumbing of AdvertisingIdStub: asInterface wraps a remote Binder in an
 * AdvertisingIdProxy whose calls travel as transactions to it, while a local stub comes back as
 * the same object and null stays null.
 */
package adid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Binder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdStubTest {
  private static final String TOKEN = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

  /** A remote service: code 1 answers the id, code 2 answers the opt-out flag it was sent. */
  static class RemoteService extends Binder {
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
      // enforceInterface rejects the call unless the proxy wrote this same interface token first,
      // so a passing getId also shows the proxy sends TOKEN.
      data.enforceInterface(TOKEN);
      reply.writeNoException();
      if (code == 1) reply.writeString("ad-id-42");
      else if (code == 2) reply.writeInt(data.readInt());
      else return false;
      return true;
    }
  }

  @Test
  public void proxyCallsRemoteServiceAndLocalStubIsReturnedAsIs() throws Exception {
    AdvertisingIdInterface proxy = AdvertisingIdStub.asInterface(new RemoteService());
    assertTrue(proxy instanceof AdvertisingIdProxy);
    assertEquals("ad-id-42", proxy.getId());
    // The remote side echoes the int it was sent, so true coming back as true and false as false
    // show the flag is written and read back unchanged.
    assertTrue(proxy.setOptOut(true));
    assertFalse(proxy.setOptOut(false));

    AdvertisingIdStub local = new AdvertisingIdStub() {
      @Override public String getId() { return "local"; }
      @Override public boolean setOptOut(boolean optOut) { return optOut; }
    };
    assertSame(local, AdvertisingIdStub.asInterface(local));
    assertNull(AdvertisingIdStub.asInterface(null));
  }
}
