/*
 * Declares the app-facing analytics operations: reads of app id, name, version, origin and the
 * current time, and calls that set default parameters and the user id, read user and conditional
 * properties, reset data and log events.
 */
package app.measurement.service;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface AnalyticsApi {

    String getAppId();

    String getAppName();

    String getAppVersion();

    String getAppOrigin();

    long currentTimeMillis();

    void setDefaultParameters(Bundle params);

    void setUserId(String userId);

    List<Bundle> getConditionalPropertiesList(String origin, String prefix);

    int getMaxUserProperties(String sessionId);

    void resetData(String origin);

    Map<String, Object> getUserPropertyMap(String origin, String prefix, boolean flag);

    void logEvent(String source, String name, Bundle params);

    void addEventListener(String origin, String name , Bundle params);
}
