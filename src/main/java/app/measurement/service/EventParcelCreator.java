/*
 * Rebuilds a zzao from a safe-parcel encoding by reading tagged fields until the object's end
 * position, then passing the four collected values to the zzao constructor.
 */
package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.measurement.internal.zzan;
import com.google.android.gms.measurement.internal.zzao;

/**
 * Fabrică pentru crearea obiectelor zzao deserializate din Parcel.
 * Convertește obiectele Parcel în obiecte zzao.
 */
public final class EventParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Reads and checks the object header and returns the parcel position where this object's
        // fields end; the loop below stops there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        zzan data = null;
        String origin = null;
        long timestamp = 0;
        // Fields may come in any order; any of fields 2 to 5 that is absent keeps its default,
        // null or 0, when the zzao is built.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 3:
                    data = SafeParcelReader.createParcelable(parcel, header, zzan.CREATOR);
                    break;
                case 4:
                    origin = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    timestamp = SafeParcelReader.readLong(parcel, header);
                    break;
                // Any other field id, including 1, is skipped by its header length, so extra
                // fields do not break reading.
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the end position and fails otherwise.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzao(name, data, origin, timestamp);
    }
    @Override
    public final Object[] newArray(int size) { return new zzao[size]; }
}
