/*
 * Checks that AnalyticsManager hands out one AnalyticsApi per app and keeps the measurement SDK's
 * stored data-collection flag in step with the Firebase app's default, also when that default
 * changes after setup.
 */
package analytics;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.events.Subscriber;
import measurement.MeasurementSdk;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
  @Test
  public void defaultAppDataCollectionChangesReachTheSdk() {
    Context context = RuntimeEnvironment.getApplication();
    FirebaseApp app = FirebaseApp.initializeApp(context,
        new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").build());
    Subscriber subscriber = app.get(Subscriber.class);
    AnalyticsApi api = AnalyticsManager.getInstance(app, context, subscriber);
    assertSame(api, AnalyticsManager.getInstance(app, context, subscriber));
    SharedPreferences sdk = context.getSharedPreferences(MeasurementSdk.PREFS, Context.MODE_PRIVATE);
    // Setting up the manager has already written the app's default, true, into the SDK's
    // preferences.
    assertTrue(sdk.getBoolean(MeasurementSdk.DATA_COLLECTION, false));

    app.setDataCollectionDefaultEnabled(false);
    // Each read uses the opposite fallback, so the check fails if the key was never written, not
    // only if it holds the wrong value; no looper is idled, so the change lands within the
    // setter's call.
    assertFalse(sdk.getBoolean(MeasurementSdk.DATA_COLLECTION, true));
    app.setDataCollectionDefaultEnabled(true);
    assertTrue(sdk.getBoolean(MeasurementSdk.DATA_COLLECTION, false));
  }
}
