/*
 * Declares the calls that MeasurementServiceStub unpacks from Binder transactions, each able to
 * throw RemoteException as an IInterface method. For every method the stub reads the arguments
 * from the parcel in parameter order, so the parameter order here also fixes the order callers
 * must write them in.
 */
package app.measurement.service;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzao;
import com.google.android.gms.measurement.internal.zzkh;
import com.google.android.gms.measurement.internal.zzn;
import com.google.android.gms.measurement.internal.zzw;

import java.util.List;

public interface MeasurementService extends IInterface {
    /**
     * Code 1: the zzao is read before the zzn.
     */
    void logEvent(zzao event, zzn app) throws RemoteException;
    String getAppInstanceId(zzn app) throws RemoteException;
    void setDefaultEventParameters(Bundle params, zzn app) throws RemoteException;
    /**
     * Code 10: the long is read first, then the three strings in parameter order.
     */
    void recordActivityEvent(long time, String reference, String reference2, String reference3) throws RemoteException;
    void setUserAttribute(zzkh attribute, zzn app) throws RemoteException;
    void resetAnalyticsData(zzn app) throws RemoteException;
    /**
     * Code 17 takes three strings and no zzn, unlike getConditionalUserPropertiesByApp, which is
     * code 16.
     */
    List<zzw> getConditionalUserProperties(String text, String text2, String text3) throws RemoteException;
    void setConditionalUserProperty(zzw property, zzn app) throws RemoteException;
    List<zzw> getConditionalUserPropertiesByApp(String text, String text2, zzn app) throws RemoteException;
    void clearConditionalUserProperty(zzw property) throws RemoteException;
    /**
     * The flag comes before the zzn here, unlike getUserPropertiesByApp, where the zzn comes first.
     */
    List<zzkh> getUserProperties(String text, String text2, boolean flag, zzn app) throws RemoteException;
    List<zzkh> getUserPropertiesByApp(zzn app, boolean flag) throws RemoteException;
    void onAppStart(zzn app) throws RemoteException;
    /**
     * Code 9 sends the result back with writeByteArray, so a null array and an empty array reach
     * the caller as different values.
     */
    byte[] getEventBytes(zzao event, String text) throws RemoteException;
    void onAppStop(zzn app) throws RemoteException;
    void endSession(zzn app) throws RemoteException;
    void logEventForApp(zzao event, String text, String text2) throws RemoteException;
    /**
     * Code 15 reads three strings, then the flag last.
     */
    List<zzkh> getUserPropertiesForName(String text, String text2, String text3, boolean flag) throws RemoteException;
}
