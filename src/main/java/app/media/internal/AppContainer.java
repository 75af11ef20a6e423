/*
 * Process-wide holder of the Bluetooth managers, each built lazily from the application field on
 * the first call to its getter. application must be set before any getter runs, because a manager
 * built earlier receives null and is then kept. The two BleManager instances differ only by the
 * int given to their constructor: 0 for sliderBleManager and 1 for x2BleManager. getConnectStatus
 * combines their two connection states into one enum.
 */
package app.media.internal;

import app.nano.ble.BleManager;
import app.nano.ble.Nano2BleManager;
import app.nano.ble.NanoDeviceManager;

import com.pelrovan.ifootagemoco.MyApplication;
import com.pelrovan.ifootagemoco.bean.mini.MiniConnectStatus;

/**
 * Holds the one device manager of each kind. The application is set in MyApplication.onCreate;
 * each manager is made on first use with it.
 */
public final class AppContainer {
    public static final AppContainer instance = new AppContainer();

    public MyApplication application;
    public BleManager sliderBleManager;
    public BleManager x2BleManager;
    public NanoDeviceManager nanoBleManager;
    public Nano2BleManager nano2BleManager;

    public static AppContainer getInstance() {
        return instance;
    }

    /**
     * Makes every manager that does not exist yet; calling it again keeps the ones made.
     */
    public final void initialize() {
        getSliderBleManager();
        getX2BleManager();
        getNanoBleManager();
        getNano2BleManager();
    }

    public final BleManager getSliderBleManager() {
        // The null check is what makes repeated calls return the same manager; initialize relies
        // on it to build each manager at most once.
        if (this.sliderBleManager == null) {
            this.sliderBleManager = new BleManager(this.application, 0);
        }
        return this.sliderBleManager;
    }

    public final BleManager getX2BleManager() {
        if (this.x2BleManager == null) {
            this.x2BleManager = new BleManager(this.application, 1);
        }
        return this.x2BleManager;
    }

    public final NanoDeviceManager getNanoBleManager() {
        if (this.nanoBleManager == null) {
            this.nanoBleManager = new NanoDeviceManager(this.application);
        }
        return this.nanoBleManager;
    }

    public final Nano2BleManager getNano2BleManager() {
        if (this.nano2BleManager == null) {
            this.nano2BleManager = new Nano2BleManager(this.application);
        }
        return this.nano2BleManager;
    }

    /**
     * The Mini timeline popup takes both Mini managers.
     */
    public final BleManager getTimelapseUseCase() {
        // Returns the slider manager itself, building it first if it does not exist yet.
        return getSliderBleManager();
    }

    public final BleManager getExceptionHandler() {
        // Returns the X2 manager itself, building it first if it does not exist yet.
        return getX2BleManager();
    }

    /**
     * Which of the two Mini devices (slider and X2 head) are connected.
     */
    public final MiniConnectStatus getConnectStatus() {
        // Both states are read before deciding, and reading them also builds either manager if it
        // is missing.
        boolean slider = getSliderBleManager().isConnected();
        boolean x2 = getX2BleManager().isConnected();
        // For example, a connected slider with a disconnected X2 skips this branch and the next
        // one returns ONLY_SLIDER.
        if (slider && x2) {
            return MiniConnectStatus.ALL_CONNECTED;
        }
        if (slider) {
            return MiniConnectStatus.ONLY_SLIDER;
        }
        if (x2) {
            return MiniConnectStatus.ONLY_X2;
        }
        return MiniConnectStatus.ALL_DISCONNECTED;
    }
}
