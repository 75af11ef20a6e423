/*
 * Pairs a class with a provider; ProviderRegistry maps each class to the provider of its
 * registration.
 */
package vision.detector;

import com.google.firebase.inject.Provider;

public final class InterfaceRegistration {

    public final Class type;

    public final Provider provider;

    public InterfaceRegistration(Class type, Provider provider) {
        this.type = type;
        this.provider = provider;
    }
}
