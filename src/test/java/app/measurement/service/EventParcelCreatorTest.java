/*
 * Checks that EventParcelCreator rebuilds a zzao from a safe parcel whose fields come out of order
 * with an unknown field 9 among them. The creator must place each known field by its number, skip
 * the unknown one and leave the parcel positioned just past the object, so data after it still
 * reads.
 */
package app.measurement.service;

import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.beginObjectHeader;
import static com.google.android.gms.common.internal.safeparcel.SafeParcelWriter.finishObjectHeader;
import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.measurement.internal.zzao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EventParcelCreatorTest {
  /** Event parameters as a safe parcel: the bundle is field 2. */
  static class Params implements Parcelable {
    public int describeContents() { return 0; }
    /**
     * Writes a header, a one-entry bundle as field 2, and then the finished header, which records
     * the object's size so a reader can skip or bound it.
     */
    public void writeToParcel(Parcel p, int flags) {
      Bundle b = new Bundle();
      b.putString("item", "tea");
      // beginObjectHeader returns the start position, which finishObjectHeader needs in order to
      // write the object's length back.
      int start = beginObjectHeader(p);
      SafeParcelWriter.writeBundle(p, 2, b, false);
      finishObjectHeader(p, start);
    }
  }

  @Test
  public void readsFieldsInAnyOrderAndSkipsUnknownOnes() {
    Parcel p = Parcel.obtain();
    int start = beginObjectHeader(p);
    SafeParcelWriter.writeLong(p, 5, 1234L);
    SafeParcelWriter.writeString(p, 9, "unknown", false);
    SafeParcelWriter.writeString(p, 4, "app", false);
    SafeParcelWriter.writeParcelable(p, 3, new Params(), 0, false);
    SafeParcelWriter.writeString(p, 2, "purchase", false);
    finishObjectHeader(p, start);
    // A plain string after the object; reading it at the end proves the creator consumed exactly
    // the object's bytes.
    p.writeString("after");
    // Rewinds to the start so the creator reads from the header.
    p.setDataPosition(0);

    zzao event = (zzao) new EventParcelCreator().createFromParcel(p);
    assertEquals("purchase", event.zza);
    // The Params object written as field 3 comes back with its bundle's "tea" entry intact.
    assertEquals("tea", event.zzb.zzb().getString("item"));
    assertEquals("app", event.zzc);
    assertEquals(1234L, event.zzd);
    assertEquals("after", p.readString());
  }
}
