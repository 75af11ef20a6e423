package vision.detector;

import registry.ComponentProvider;

public final class InterfaceRegistration {

    public final Class type;

    public final ComponentProvider provider;

    /**
     * The registry uses type as its key and provider as the value.
     */
    public InterfaceRegistration(Class type, ComponentProvider provider) {
        this.type = type;
        this.provider = provider;
    }
}
