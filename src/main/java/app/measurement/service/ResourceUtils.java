package app.measurement.service;

import android.content.Context;
import android.content.res.Resources;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.StringResourceValueReader;

/**
 * Clasă utilitară pentru gestionarea resurselor și valorilor mapate.
 * <p>
 * Furnizează metode pentru obținerea resurselor de tip string și pentru realizarea
 * mapării valorilor între două seturi de date.
 * </p>
 *
 * <pre><code>
 * String resultString = ResourceUtils.getStringResource(context, "string_id");
 * </code></pre>
 */
public final class ResourceUtils {

    /**
     * Returnează valoarea unui string identificat prin {@code stringIdName}.
     *
     * @param context    contextul în care este accesată resursa
     * @param stringIdName identificatorul string-ului
     * @return valoarea string-ului sau {@code null} dacă resursa nu este găsită
     */
    public static String getStringResource(Context context, String stringIdName) {
        // Only Resources.NotFoundException becomes null. Any other exception from StringResourceValueReader propagates
        // to the caller.
        try {
            return new StringResourceValueReader(context).getString(stringIdName);
        } catch (Resources.NotFoundException ignored) {
            return null;
        }
    }

    /**
     * Mapează o valoare din {@code values} pe baza potrivirii sale cu o intrare din {@code keys}.
     * Compară valoarea dată cu elementele din {@code keys}, până la lungimea celui mai scurt tablou.
     * <p>
     * Dacă i-al element din {@code keys} este {@code null} iar valoarea este de asemenea {@code null},
     * sau valoarea este egală cu elementul de pe poziția i din {@code keys},
     * atunci returnează elementul de pe aceeași poziție din {@code values}.
     * </p>
     *
     * @param value  valoarea care trebuie mapată
     * @param keys   tabloul de chei cu care se compară valoarea
     * @param values tabloul de valori (se returnează elementul de pe poziția cheii potrivite)
     * @return valoarea mapată sau {@code null} dacă nu există o mapare
     */
    public static String getMappedValue(String value, String[] keys, String[] values) {
        Preconditions.checkNotNull(keys);
        Preconditions.checkNotNull(values);

        // Using the shorter length keeps both arrays in bounds. With 3 keys and 2 values, only the
        // first 2 keys are compared.
        int minSize = Math.min(keys.length, values.length);
        // The first matching index wins, so later duplicate keys are never reached.
        for (int i = 0; i < minSize; i++) {
            String key = keys[i];
            // A null value matches only a null key. equals is called on value, so null keys don't
            // throw.
            if ((value == null && key == null) || (value != null && value.equals(key))) {
                return values[i];
            }
        }

        // Null also comes back when the matched values[i] is null, so callers can't tell that case
        // from no match.
        return null;
    }
}
