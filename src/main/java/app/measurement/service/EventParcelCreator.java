package app.measurement.service;

import android.os.Parcel;
import android.os.Parcelable;

import a2.b_2;

import com.google.android.gms.measurement.internal.p_2;
import com.google.android.gms.measurement.internal.q_2;

/**
 * Fabrică pentru crearea obiectelor q_2 deserializate din Parcel.
 * Convertește obiectele Parcel în obiecte q_2.
 */
public final class EventParcelCreator implements Parcelable.Creator {
    /**
     * Fields are matched by the id from each header, not by position, so writer order doesn't
     * matter. Ids other than 2 to 5 go to the default branch.
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = b_2.s(parcel);
        String name = null;
        p_2 data = null;
        String origin = null;
        long timestamp = 0;
        // Reading stops at end. Fields absent from the parcel stay null, or 0 for timestamp.
        while (parcel.dataPosition() < end) {
            int header = b_2.l(parcel);
            switch (b_2.g(header)) {
                case 2:
                    name = b_2.c(parcel, header);
                    break;
                case 3:
                    data = b_2.b(parcel, header, p_2.CREATOR);
                    break;
                case 4:
                    origin = b_2.c(parcel, header);
                    break;
                case 5:
                    timestamp = b_2.o(parcel, header);
                    break;
                default:
                    b_2.r(parcel, header);
                    break;
            }
        }
        b_2.f(parcel, end);
        return new q_2(name, data, origin, timestamp);
    }
    @Override
    public final Object[] newArray(int i) { return new q_2[i]; }
}
