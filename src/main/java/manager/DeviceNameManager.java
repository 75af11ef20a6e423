/*
 * Looks up a user-given device name in the app's preferences through one lazily made, synchronized
 * instance.
 */
package manager;

import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;

/**
 * Names the user gave to devices, by Bluetooth address; an empty name means none was given and the
 * list shows the model and the device's own name.
 */
public class DeviceNameManager {

    private static DeviceNameManager instance;

    public static synchronized DeviceNameManager getInstance() {
        if (instance == null) instance = new DeviceNameManager();
        return instance;
    }

    /**
     * The key is DEVICE_NAME_ followed by the address as passed, and "" is the default handed to
     * the lookup.
     */
    public String getDeviceName(String address) {
        return PreferenceWrapper.getInstance().getStringSetting("DEVICE_NAME_" + address, "");
    }
}
