/*
 * Loads a class by name and creates it through its no-argument constructor. A lookup failure or
 * any of the four construction failures becomes an unchecked exception carrying the cause.
 */
package app.media.internal;

import java.lang.reflect.InvocationTargetException;

public abstract class ReflectiveModuleLoader {

    public static void loadModule(String className) {
        Class<?> clazz;
        try {
            // A missing class becomes IllegalArgumentException, which differs from the
            // RuntimeException used for construction failures.
            clazz = Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", e);
        }
        Object module = null;
        try {
            // InvocationTargetException wraps whatever the constructor itself threw.
            // NoSuchMethodException means the class has no no-argument constructor.
            module = clazz.getDeclaredConstructor().newInstance();
        } catch (InstantiationException e) {
            throwInstantiationError(clazz, e);
        } catch (IllegalAccessException e) {
            throwInstantiationError(clazz, e);
        } catch (NoSuchMethodException e) {
            throwInstantiationError(clazz, e);
        } catch (InvocationTargetException e) {
            throwInstantiationError(clazz, e);
        }
        // No created instance is accepted as a GlideModule, so loading always ends here.
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + module);
    }

    /**
     * Throws instead of returning, so each catch in loadModule ends here, with clazz named in the
     * message.
     */
    public static void throwInstantiationError(Class<?> clazz,
        ReflectiveOperationException e) {
        throw new RuntimeException(
            "Unable to instantiate GlideModule implementation for " + clazz,
            e);
    }
}
