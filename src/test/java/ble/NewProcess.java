/*
 * Replaces Application.onCreate in every test, so that static state from an earlier test is
 * cleared before the app starts. Radio.forget empties the device tables and the AppContainer
 * managers, and then the default EventBus is discarded.
 */
package ble;

import android.app.Application;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowApplication;

/**
 * Each test starts the app as a phone starts a new process: before the application is created, the static state
 * that an earlier test's app left behind (the devices in range, the app's device managers, the screens still
 * subscribed to the event bus) is gone. Registered for
 * every test in robolectric.properties.
 */
@Implements(Application.class)
public class NewProcess extends ShadowApplication {

    @Implementation
    protected void onCreate() {
        Radio.forget();
        try {
            // defaultInstance is a private static field; nulling it makes EventBus.getDefault
            // build a new bus with no subscribers.
            Field bus = EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
