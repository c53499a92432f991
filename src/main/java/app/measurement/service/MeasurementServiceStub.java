/*
 * Receives Binder transactions in zza, reads the arguments for the given code from the incoming
 * parcel, and calls the matching MeasurementService method, which a subclass must supply. After
 * the call it writes a no-exception marker and then any result into reply, and it returns true for
 * every code it handles. The caller and this switch must agree on each code and on argument order,
 * because the parcel carries values only, with no field names.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.zzb;
import com.google.android.gms.internal.measurement.zzc;
import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzkh;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzw;

import java.util.List;

/**
 * Stub Binder care despachetează apelurile primite și le trimite către metodele din {@link MeasurementService}.
 */
public abstract class MeasurementServiceStub extends zzc implements MeasurementService {
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    @Override
    protected final boolean zza(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                zzao event = zzb.zza(parcel, zzao.CREATOR);
                zzn app = zzb.zza(parcel, zzn.CREATOR);
                logEvent(event, app);
                // The no-exception marker goes before any payload because the reading side calls
                // readException first and only then reads results; writing them the other way
                // round would misread the reply.
                reply.writeNoException();
                return true;
            case 2:
                // Java evaluates arguments left to right, so the zzkh is read before the zzn,
                // matching the order in which they were written.
                setUserAttribute(zzb.zza(parcel, zzkh.CREATOR), zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                return true;
            case 4:
                onAppStart(zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                return true;
            case 5:
                // The two readString calls run left to right, so the first string written becomes
                // the second argument and the next one the third.
                logEventForApp(zzb.zza(parcel, zzao.CREATOR), parcel.readString(), parcel.readString());
                reply.writeNoException();
                return true;
            case 6:
                endSession(zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                return true;
            case 7:
                // Here the zzn is read before the boolean; codes 14 and 15 read their boolean at
                // other positions.
                List<zzkh> userPropertiesByApp = getUserPropertiesByApp(zzb.zza(parcel, zzn.CREATOR), zzb.zza(parcel));
                reply.writeNoException();
                // Lists are written with writeTypedList, which stores no class names. The caller
                // must read them back with the matching creator, zzkh here and zzw for codes 16 and
                // 17.
                reply.writeTypedList(userPropertiesByApp);
                return true;
            case 9:
                byte[] eventBytes = getEventBytes(zzb.zza(parcel, zzao.CREATOR), parcel.readString());
                reply.writeNoException();
                // writeByteArray stores the length and then the bytes, and writes a null array as
                // length -1, so the caller can tell null from empty.
                reply.writeByteArray(eventBytes);
                return true;
            case 10:
                // The long is read first, then three strings, matching recordActivityEvent's
                // parameter order.
                recordActivityEvent(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                return true;
            case 11:
                String appInstanceId = getAppInstanceId(zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                // A null id is written as a null string, and the caller's readString returns null
                // for it.
                reply.writeString(appInstanceId);
                return true;
            case 12:
                setConditionalUserProperty(zzb.zza(parcel, zzw.CREATOR), zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                return true;
            case 13:
                clearConditionalUserProperty(zzb.zza(parcel, zzw.CREATOR));
                reply.writeNoException();
                return true;
            case 14:
                // The two strings and the flag come before the zzn here. Keep this order in step
                // with the caller.
                List<zzkh> userProperties = getUserProperties(parcel.readString(), parcel.readString(), zzb.zza(parcel), zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            case 15:
                List<zzkh> userPropertiesForName = getUserPropertiesForName(parcel.readString(), parcel.readString(), parcel.readString(), zzb.zza(parcel));
                reply.writeNoException();
                reply.writeTypedList(userPropertiesForName);
                return true;
            case 16:
                List<zzw> conditionalUserPropertiesByApp = getConditionalUserPropertiesByApp(parcel.readString(), parcel.readString(), zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertiesByApp);
                return true;
            case 17:
                List<zzw> conditionalUserProperties = getConditionalUserProperties(parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                return true;
            case 18:
                resetAnalyticsData(zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                return true;
            case 19:
                // The Bundle is read with Bundle.CREATOR and comes before the zzn.
                setDefaultEventParameters(zzb.zza(parcel, Bundle.CREATOR), zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                return true;
            case 20:
                onAppStop(zzb.zza(parcel, zzn.CREATOR));
                reply.writeNoException();
                return true;
            // Codes with no case here, 3 and 8 among them, write nothing to reply and return
            // false.
            default:
                return false;
        }
    }
}
