package app.consent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * Clasa ConsentStatusProvider implementează interfața c_2 și determină starea c_2.a_2
 * pentru un SDK pe baza verificărilor făcute de d_2 la momentul curent.
 */
public class ConsentStatusProvider implements c_2 {
    /**
     * Assigned only in the constructor.
     */
    private d_2 store;  // Obiectul d_2 folosit pentru verificări

    /**
     * Constructorul clasei, care obține instanța d_2 pentru contextul dat.
     * @param context Contextul aplicației.
     */
    ConsentStatusProvider(Context context) {
        store = d_2.a(context);
    }

    /**
     * Aceasta returnează componenta c_2 pentru a putea fi utilizată ca provider în sistemul de dependență.
     * @return Componenta c_2 pentru a fi folosită în provider.
     */
    public static Component<c_2> getComponent() {
        // The Context class declared here is the same one ConsentProviderFactory requests when it
        // builds the provider.
        return Component.builder(c_2.class)
                .add(Dependency.required(Context.class))
                .factory(ConsentProviderFactory.getInstance())  // Asocierea cu fabrica de provider
                .build();  // Creează componenta
    }

    /**
     * Metodă pentru a determina starea pentru un anumit SDK.
     * @param sdk Numele SDK-ului verificat.
     * @return Starea a_2 (SDK, GLOBAL, COMBINED sau NONE).
     */
    @Override
    public c_2.a_2 a(String sdk) {
        // One timestamp is passed to both checks so they judge the same moment.
        long now = System.currentTimeMillis();
        boolean sdkConsent = store.c(sdk, now);  // Verificarea pentru SDK
        boolean globalDataCollectionConsent = store.b(now);  // Verificarea globală
        // COMBINED must be tested first, because either later branch would also match when both
        // checks pass. After it, at most one check is true.
        if (sdkConsent && globalDataCollectionConsent) {
            return c_2.a_2.COMBINED;  // Ambele verificări au trecut
        } else if (globalDataCollectionConsent) {
            return c_2.a_2.GLOBAL;  // Doar verificarea globală a trecut
        } else if (sdkConsent) {
            return c_2.a_2.SDK;  // Doar verificarea pentru SDK a trecut
        } else {
            return c_2.a_2.NONE;  // Nicio verificare nu a trecut
        }
    }
}
