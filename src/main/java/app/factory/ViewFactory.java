/*
 * Declares a method building a ViewFactory from a class and an encoder.
 */
package app.factory;

import app.encoding.Encoder;

public interface ViewFactory {

    ViewFactory create(Class<?> cls, Encoder encoder);

}
