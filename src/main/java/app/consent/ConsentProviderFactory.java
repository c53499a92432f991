package app.consent;

import android.content.Context;

import h3.e_2;
import h3.g_2;

/**
 * Fabrica pentru crearea instanțelor de {@link ConsentStatusProvider}.
 */
final class ConsentProviderFactory implements g_2 {

    // Instanță unică a fabricii
    private static final ConsentProviderFactory INSTANCE = new ConsentProviderFactory();

    /**
     * The class has no fields, so the single shared INSTANCE serves every call.
     */
    private ConsentProviderFactory() {
    }

    /**
     * Metodă de acces pentru instanța unică a fabricii.
     * @return Instanța singleton a fabricii.
     */
    public static g_2 getInstance() {
        // Returned as g_2 so callers depend only on the factory interface.
        return INSTANCE;
    }

    /**
     * Creează o instanță a {@link ConsentStatusProvider}.
     * @param e Obiectul {@link e_2} care conține dependențele necesare pentru crearea obiectului.
     * @return O instanță a {@link ConsentStatusProvider}.
     */
    @Override
    public Object a(e_2 e) {
        // Obține contextul din container
        return new ConsentStatusProvider(e.a(Context.class));
    }
}
