/*
 * Tests how MeasurementServiceStub turns Binder transactions into service calls. Recorder
 * subclasses the stub, logs some calls with their arguments as one space-joined string and returns
 * fixed results. The test sends hand-built parcels for codes 1, 10, 14 and 11 and checks both the
 * recorded arguments, in order, and the replies. It also checks that codes 3 and 8 return false
 * and record nothing.
 */
package app.measurement.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzkh;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzw;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceStubTest {
  static class Recorder extends MeasurementServiceStub {
    final List<String> calls = new ArrayList<>();
    /**
     * StringBuilder.append writes null as "null", so ("logEvent", "purchase", "app", 99L, null)
     * becomes "logEvent purchase app 99 null" after the trailing space is trimmed.
     */
    void rec(Object... args) { StringBuilder s = new StringBuilder(); for (Object a : args) s.append(a).append(' '); calls.add(s.toString().trim()); }
    public void logEvent(zzao e, zzn d) { rec("logEvent", e.zza, e.zzc, e.zzd, d); }
    /**
     * The fixed id that code 11 must write into its reply.
     */
    public String getAppInstanceId(zzn d) { rec("getAppInstanceId", d); return "iid-1"; }
    public void setDefaultEventParameters(Bundle b, zzn d) { rec("setDefaultEventParameters"); }
    public void recordActivityEvent(long t, String a, String b, String c) { rec("recordActivityEvent", t, a, b, c); }
    public void setUserAttribute(zzkh n, zzn d) { rec("setUserAttribute"); }
    public void resetAnalyticsData(zzn d) { rec("resetAnalyticsData"); }
    public List<zzw> getConditionalUserProperties(String a, String b, String c) { return null; }
    public void setConditionalUserProperty(zzw h, zzn d) { rec("setConditionalUserProperty"); }
    public List<zzw> getConditionalUserPropertiesByApp(String a, String b, zzn d) { return null; }
    public void clearConditionalUserProperty(zzw h) { rec("clearConditionalUserProperty"); }
    /**
     * Returns an empty list, so the reply to code 14 holds a typed list of size 0.
     */
    public List<zzkh> getUserProperties(String a, String b, boolean f, zzn d) { rec("getUserProperties", a, b, f, d); return Collections.emptyList(); }
    public List<zzkh> getUserPropertiesByApp(zzn d, boolean f) { return null; }
    public void onAppStart(zzn d) { rec("onAppStart"); }
    public byte[] getEventBytes(zzao e, String s) { return null; }
    public void onAppStop(zzn d) { rec("onAppStop"); }
    public void endSession(zzn d) { rec("endSession"); }
    public void logEventForApp(zzao e, String a, String b) { rec("logEventForApp"); }
    public List<zzkh> getUserPropertiesForName(String a, String b, String c, boolean f) { return null; }
  }

  /**
   * Starts a request parcel with the service descriptor as its interface token, as a Binder proxy
   * would before writing arguments.
   */
  private static Parcel request() {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken("com.google.android.gms.measurement.internal.IMeasurementService");
    return data;
  }

  @Test
  public void transactionsReachTheServiceInArgumentOrder() throws Exception {
    Recorder service = new Recorder();
    Parcel data = request(), reply = Parcel.obtain();
    // Code 1 takes two parcelables, the event and then a null one, so the recorded line shows the
    // event's "purchase", "app", 99 and a null second argument.
    zzb.zza(data, new zzao("purchase", null, "app", 99L));
    zzb.zza(data, (Parcelable) null);
    assertTrue(service.transact(1, data, reply, 0));
    // readException throws if the reply carries an exception, so passing it means the call
    // completed.
    reply.readException();

    data = request();
    // Code 10 reads a long and then three strings in that order, giving "recordActivityEvent 7 x y
    // z".
    data.writeLong(7L);
    data.writeString("x");
    data.writeString("y");
    data.writeString("z");
    // This reply is never read; only the recorded call and the true result are checked.
    assertTrue(service.transact(10, data, Parcel.obtain(), 0));

    data = request();
    data.writeString("origin");
    data.writeString("prefix");
    // Code 14 reads two strings, a boolean and a parcelable, recorded as "getUserProperties origin
    // prefix true null".
    zzb.zza(data, true);
    zzb.zza(data, (Parcelable) null);
    reply = Parcel.obtain();
    assertTrue(service.transact(14, data, reply, 0));
    reply.readException();
    // The list follows the no-exception header, and its size of 0 comes from Recorder's empty
    // list.
    assertEquals(0, reply.createTypedArrayList(zzkh.CREATOR).size());

    data = request();
    zzb.zza(data, (Parcelable) null);
    reply = Parcel.obtain();
    // Code 11 reads one parcelable, and its reply carries the id string after the no-exception
    // header.
    assertTrue(service.transact(11, data, reply, 0));
    reply.readException();
    assertEquals("iid-1", reply.readString());

    // Codes 3 and 8 give false and add no line, which the final list of four entries also
    // confirms.
    assertFalse(service.transact(3, request(), Parcel.obtain(), 0));
    assertFalse(service.transact(8, request(), Parcel.obtain(), 0));
    // The entries follow the order of the transactions, one line each.
    assertEquals(List.of("logEvent purchase app 99 null", "recordActivityEvent 7 x y z",
        "getUserProperties origin prefix true null", "getAppInstanceId null"), service.calls);
  }
}
