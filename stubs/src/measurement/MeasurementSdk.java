// Stand-in for the measurement SDK's app-side handle (the served 17.4.0 SDK keeps this call in
// obfuscated internals that need Google Play services' measurement module to run). It keeps the
// app's data-collection setting in the app's preferences, starting from the default handed in.
package measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class MeasurementSdk {

    public static final String PREFS = "measurement.prefs";
    public static final String DATA_COLLECTION = "dataCollectionEnabled";

    private final SharedPreferences prefs;

    public MeasurementSdk(Context context, Bundle params) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (params != null && params.containsKey("dataCollectionDefaultEnabled")) {
            setDataCollectionEnabled(params.getBoolean("dataCollectionDefaultEnabled"));
        }
    }

    public void setDataCollectionEnabled(boolean enabled) {
        prefs.edit().putBoolean(DATA_COLLECTION, enabled).apply();
    }
}
