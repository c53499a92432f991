package app.measurement.service;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.s0_2;
import com.google.android.gms.internal.measurement.u_2;
import com.google.android.gms.measurement.internal.ha;
import com.google.android.gms.measurement.internal.n9;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.v9;

import java.util.List;

/**
 * Stub Binder care despachetează apelurile primite și le trimite către metodele din {@link MeasurementService}.
 */
public abstract class MeasurementServiceStub extends s0_2 implements MeasurementService {
    /**
     * This descriptor string identifies the interface, and callers must write the same one.
     */
    public MeasurementServiceStub() {
        super("com.google.android.gms.measurement.internal.IMeasurementService");
    }

    /**
     * Arguments are read in exactly the order the caller wrote them. Moving any read shifts every
     * later value. Codes 3 and 8 have no branch, so they reach default.
     */
    @Override
    protected final boolean a0(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case 1:
                q_2 event = u_2.a(parcel, q_2.CREATOR);
                v9 data = u_2.a(parcel, v9.CREATOR);
                logEvent(event, data);
                // writeNoException is written before any result, because the caller reads the
                // exception header first.
                reply.writeNoException();
                return true;
            case 2:
                setUserAttribute(u_2.a(parcel, n9.CREATOR), u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                return true;
            case 4:
                onAppStart(u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                return true;
            case 5:
                logEventForApp(u_2.a(parcel, q_2.CREATOR), parcel.readString(), parcel.readString());
                reply.writeNoException();
                return true;
            case 6:
                endSession(u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                return true;
            case 7:
                List<n9> userPropertiesByApp = getUserPropertiesByApp(u_2.a(parcel, v9.CREATOR), u_2.e(parcel));
                reply.writeNoException();
                // Lists are written with writeTypedList, which stores no class names. The caller
                // must read them back with the matching creator, n9 here and ha for codes 16 and
                // 17.
                reply.writeTypedList(userPropertiesByApp);
                return true;
            case 9:
                byte[] eventBytes = getEventBytes(u_2.a(parcel, q_2.CREATOR), parcel.readString());
                reply.writeNoException();
                // writeByteArray writes the length before the bytes. A null array is written as
                // length -1.
                reply.writeByteArray(eventBytes);
                return true;
            case 10:
                // Timestamp first, then three strings, as in recordActivityEvent's parameter list.
                recordActivityEvent(parcel.readLong(), parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                return true;
            case 11:
                String appInstanceId = getAppInstanceId(u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                reply.writeString(appInstanceId);
                return true;
            case 12:
                setConditionalUserProperty(u_2.a(parcel, ha.CREATOR), u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                return true;
            case 13:
                clearConditionalUserProperty(u_2.a(parcel, ha.CREATOR));
                reply.writeNoException();
                return true;
            case 14:
                // The two strings and the flag come before the v9 here. Keep this order in step
                // with the caller.
                List<n9> userProperties = getUserProperties(parcel.readString(), parcel.readString(), u_2.e(parcel), u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(userProperties);
                return true;
            case 15:
                List<n9> userPropertiesForName = getUserPropertiesForName(parcel.readString(), parcel.readString(), parcel.readString(), u_2.e(parcel));
                reply.writeNoException();
                reply.writeTypedList(userPropertiesForName);
                return true;
            case 16:
                List<ha> conditionalUserPropertiesByApp = getConditionalUserPropertiesByApp(parcel.readString(), parcel.readString(), u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                reply.writeTypedList(conditionalUserPropertiesByApp);
                return true;
            case 17:
                List<ha> conditionalUserProperties = getConditionalUserProperties(parcel.readString(), parcel.readString(), parcel.readString());
                reply.writeNoException();
                reply.writeTypedList(conditionalUserProperties);
                return true;
            case 18:
                resetAnalyticsData(u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                return true;
            case 19:
                setDefaultEventParameters(u_2.a(parcel, Bundle.CREATOR), u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                return true;
            case 20:
                onAppStop(u_2.a(parcel, v9.CREATOR));
                reply.writeNoException();
                return true;
            // Returning false reports the code as unknown to Binder, and no reply is written.
            default:
                return false;
        }
    }
}
