package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.ha;
import com.google.android.gms.measurement.internal.n9;
import com.google.android.gms.measurement.internal.q_2;
import com.google.android.gms.measurement.internal.v9;

import java.util.List;

/**
 * Binder interface implemented by MeasurementServiceStub. Each method matches one transaction code
 * there, and parameter order here matches the order in which the stub reads arguments from the
 * parcel.
 */
public interface MeasurementService extends IInterface {
    void logEvent(q_2 event, v9 eventData) throws RemoteException;
    String getAppInstanceId(v9 eventData) throws RemoteException;
    void setDefaultEventParameters(Bundle source, v9 eventData) throws RemoteException;
    /**
     * The long is read first, then the three strings, in this order.
     */
    void recordActivityEvent(long time, String reference, String reference2, String reference3) throws RemoteException;
    void setUserAttribute(n9 name, v9 value) throws RemoteException;
    void resetAnalyticsData(v9 data) throws RemoteException;
    List<ha> getConditionalUserProperties(String text, String text2, String text3) throws RemoteException;
    void setConditionalUserProperty(ha name, v9 value) throws RemoteException;
    List<ha> getConditionalUserPropertiesByApp(String text, String text2, v9 value) throws RemoteException;
    void clearConditionalUserProperty(ha text) throws RemoteException;
    /**
     * The flag comes before the v9 here, unlike getUserPropertiesByApp, where the v9 comes first.
     */
    List<n9> getUserProperties(String text, String text2, boolean flag, v9 firstParam) throws RemoteException;
    List<n9> getUserPropertiesByApp(v9 parameter, boolean flag) throws RemoteException;
    void onAppStart(v9 parameter) throws RemoteException;
    byte[] getEventBytes(q_2 firstParam, String text) throws RemoteException;
    void onAppStop(v9 parameter) throws RemoteException;
    void endSession(v9 parameter) throws RemoteException;
    void logEventForApp(q_2 firstParam, String text, String text2) throws RemoteException;
    List<n9> getUserPropertiesForName(String text, String text2, String text3, boolean flag) throws RemoteException;
}
