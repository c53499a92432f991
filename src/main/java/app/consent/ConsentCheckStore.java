package app.consent;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The two checks behind ConsentStatusProvider, kept in the app's SharedPreferences: one per SDK and
 * one for all SDKs together. A check passes, and records that moment, when it has never passed or
 * last passed a day or more before; otherwise it fails.
 */
final class ConsentCheckStore {

    private static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    private final SharedPreferences prefs;

    private ConsentCheckStore(Context context) {
        prefs = context.getSharedPreferences("app.consent", Context.MODE_PRIVATE);
    }

    static ConsentCheckStore forContext(Context context) {
        return new ConsentCheckStore(context.getApplicationContext());
    }

    /** The check for one SDK. */
    boolean sdkCheckPasses(String sdk, long now) {
        return passes("sdk." + sdk, now);
    }

    /** The check for all SDKs together. */
    boolean globalCheckPasses(long now) {
        return passes("global", now);
    }

    private boolean passes(String key, long now) {
        synchronized (ConsentCheckStore.class) {
            if (prefs.contains(key) && now - prefs.getLong(key, 0) < DAY_MILLIS) {
                return false;
            }
            prefs.edit().putLong(key, now).apply();
            return true;
        }
    }
}
