/*
 * Builds the AnalyticsApi once per process, backed by a measurement SDK opened with a bundle of
 * settings. getInstance uses double-checked locking on the class, so later calls get the first
 * instance whichever app or context they pass. For the default app, changes to the data-collection
 * default are forwarded to the SDK.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.g_2;

import com.google.android.gms.common.internal.Preconditions;

import com.google.firebase.events.Subscriber;

import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.FirebaseApp;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import measurement.MeasurementSdk;

public class AnalyticsManager implements AnalyticsApi {

    private final MeasurementSdk measurementSdk;
    /**
     * Volatile, so a thread reading it without the lock sees a fully built instance.
     */
    private static volatile AnalyticsApi instance;
    final Map<String, Object> entries;

    private AnalyticsManager(MeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        this.measurementSdk = measurementSdk;
        this.entries = new ConcurrentHashMap();
    }

    /**
     * All four arguments must be non-null even when the instance already exists and they go
     * unused.
     */
    public static AnalyticsApi getInstance(FirebaseApp firebaseApp, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The first check skips locking once built. The second stops two racing first callers from
        // both creating an instance.
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.isDefaultApp()) {
                        // Pass data collection changes on to the measurement SDK
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            boolean enabled = event.getPayload().enabled;
                            synchronized (AnalyticsManager.class) {
                                ((AnalyticsManager) instance).measurementSdk.setDataCollectionEnabled(enabled);
                            }
                        });
                        // Only the default app passes its current default to the SDK; for other
                        // apps the bundle stays empty.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsManager(g_2.open(context, null, null, null,
                            bundle).getSdk());
                }
            }
        }
        return instance;
    }
}
