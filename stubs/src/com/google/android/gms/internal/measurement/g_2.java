// Stand-in for the measurement SDK's entry point (see measurement.MeasurementSdk): open(...) opens
// the SDK for a context with its start-up parameters, getSdk() hands out its handle.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementSdk;

public final class g_2 {

    private final MeasurementSdk sdk;

    private g_2(MeasurementSdk sdk) {
        this.sdk = sdk;
    }

    public static g_2 open(Context context, String origin, String appId, String appName, Bundle params) {
        return new g_2(new MeasurementSdk(context, params));
    }

    public MeasurementSdk getSdk() {
        return sdk;
    }
}
