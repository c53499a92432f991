package app.consent;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

/**
 * Fabrica pentru crearea instanțelor de {@link ConsentStatusProvider}.
 */
final class ConsentProviderFactory implements ComponentFactory {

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
    public static ComponentFactory getInstance() {
        // Returned as ComponentFactory so callers depend only on the factory interface.
        return INSTANCE;
    }

    /**
     * Creează o instanță a {@link ConsentStatusProvider}.
     * @param container Obiectul {@link ComponentContainer} care conține dependențele necesare pentru crearea obiectului.
     * @return O instanță a {@link ConsentStatusProvider}.
     */
    @Override
    public Object create(ComponentContainer container) {
        // Obține contextul din container
        return new ConsentStatusProvider(container.get(Context.class));
    }
}
