package app.consent;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;

/**
 * Clasa ConsentStatusProvider implementează interfața HeartBeatInfo și determină starea HeartBeatInfo.HeartBeat
 * pentru un SDK pe baza verificărilor făcute de ConsentCheckStore la momentul curent.
 */
public class ConsentStatusProvider implements HeartBeatInfo {
    /**
     * Assigned only in the constructor.
     */
    private ConsentCheckStore store;  // Obiectul ConsentCheckStore folosit pentru verificări

    /**
     * Constructorul clasei, care obține instanța ConsentCheckStore pentru contextul dat.
     * @param context Contextul aplicației.
     */
    ConsentStatusProvider(Context context) {
        store = ConsentCheckStore.forContext(context);
    }

    /**
     * Aceasta returnează componenta HeartBeatInfo pentru a putea fi utilizată ca provider în sistemul de dependență.
     * @return Componenta HeartBeatInfo pentru a fi folosită în provider.
     */
    public static Component<HeartBeatInfo> getComponent() {
        // The Context class declared here is the same one ConsentProviderFactory requests when it
        // builds the provider.
        return Component.builder(HeartBeatInfo.class)
                .add(Dependency.required(Context.class))
                .factory(ConsentProviderFactory.getInstance())  // Asocierea cu fabrica de provider
                .build();  // Creează componenta
    }

    /**
     * Metodă pentru a determina starea pentru un anumit SDK.
     * @param sdk Numele SDK-ului verificat.
     * @return Starea HeartBeat (SDK, GLOBAL, COMBINED sau NONE).
     */
    @Override
    public HeartBeatInfo.HeartBeat getHeartBeatCode(String sdk) {
        // One timestamp is passed to both checks so they judge the same moment.
        long now = System.currentTimeMillis();
        boolean sdkConsent = store.sdkCheckPasses(sdk, now);  // Verificarea pentru SDK
        boolean globalDataCollectionConsent = store.globalCheckPasses(now);  // Verificarea globală
        // COMBINED must be tested first, because either later branch would also match when both
        // checks pass. After it, at most one check is true.
        if (sdkConsent && globalDataCollectionConsent) {
            return HeartBeatInfo.HeartBeat.COMBINED;  // Ambele verificări au trecut
        } else if (globalDataCollectionConsent) {
            return HeartBeatInfo.HeartBeat.GLOBAL;  // Doar verificarea globală a trecut
        } else if (sdkConsent) {
            return HeartBeatInfo.HeartBeat.SDK;  // Doar verificarea pentru SDK a trecut
        } else {
            return HeartBeatInfo.HeartBeat.NONE;  // Nicio verificare nu a trecut
        }
    }
}
