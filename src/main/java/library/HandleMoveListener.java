package library;

// import accessibility.InputActionUtils;

// import activity.ActivityResultListener;

import app.adapter.DeviceListAdapter2;

import app.mini.callbacks.SensitivityRunnable;

import kotlin.jvm.internal.Intrinsics;

import app.mini.callbacks.SpeedCommand;

// import common.LogEventTask;
import com.pelrovan.ifootagemoco.utils.ToastUtils;

// import config.WheelConfig;

import controller.BaseController;

// import coordinator.PagerHolder;

// import fragment.CameraCommandCallback;
// import fragment.FragmentRegistry;
// import fragment.MenuProviderEntry;

import app.mini.callbacks.GridRunnable;

// import app.imaging.BitmapRef;

// import insets.InsetsListener;

// import listeners.SuccessListener;

// import app.measurement.AppMeasurement;
// import app.measurement.AppMeasurementStore;
// import app.measurement.DiagnosticLogger;
// import app.measurement.EventManager;

// import menu.MenuPresenterCallback;
// import menu.NotifyCallback;
// import menu.PendingCommand;

// import messaging.PanelState;
// import messaging.WindowDelegate;

// import model.AssetFactory;
// import model.AssetLoader;
// import model.ClickListener;
// import model.LoaderFactory;
// import model.ModelLoader;
// import model.UriFactory;
// import model.ZoomFocusUpdater;

import app.nano.popup.ResultCallback;

import app.scan.ConnectionPool;

// import slots.ViewSlotHolder;

// import store.Dependency;

// import sync.CriticalSection;

import app.ui.task.CancelableListener;

// import viewcompat.ContentInfoHolder;
// import viewcompat.DefaultDialogListener;
// import viewcompat.WindowInsetsWrapper;

// import vision.AssetFetcherFactory;
// import vision.detector.BaseTaskRunner;
// import vision.TaskResult;
// import vision.UriFetcherFactory;

// import wheel.WheelBinding;

// import widget.MenuItemClickListener;

// import work.CameraCallback;
// import work.DoubleBatteryBinding;
// import work.WorkTask;

import android.animation.Animator;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;

// import androidx.appcompat.widget.ActionMenuView;
// import androidx.appcompat.widget.Toolbar;
// import androidx.viewpager2.widget.ViewPager2;

// import com.bumptech.glide.load.data.DataFetcher;
// import com.google.android.gms.internal.mlkit_vision_internal_vkp.O1_2;
// import com.google.android.material.behavior.SwipeDismissBehavior;
// import com.google.android.material.bottomappbar.BottomAppBar;
import com.pelrovan.ifootagemoco.ui.activity.mini.MiniSensitivityActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.StitchingGridActivity;
import com.pelrovan.ifootagemoco.ui.activity.mini.TargetActivity;
import app.mini.callbacks.ManualRunnable;
import com.pelrovan.ifootagemoco.ui.activity.mini.ManualActivity;
import com.pelrovan.ifootagemoco.ui.activity.nano.BluetoothNanoActivity;
import com.pelrovan.ifootagemoco.utils.PreferenceWrapper;
import com.pelrovan.ifootagemoco.utils.UiCountDownTimer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * Which behavior a method has depends on kind, and each method casts target to the type it
 * expects. Call a method only on an instance whose target has that type, or it throws
 * ClassCastException.
 */
public final class HandleMoveListener
        implements CancelableListener,
        ResultCallback {

    public static volatile HandleMoveListener instance;
    public final int kind;
    public final Object target;

    public HandleMoveListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The container is chosen by kind: 4 gives a queue, 6 a map, 14 a latch with count one, and
     * any other kind a HashSet.
     */
    public HandleMoveListener(int kind) {
        this.kind = kind;

        switch (kind) {
            case 4:
                target = new ArrayDeque();
                break;
            case 6:
                target = new HashMap();
                break;
            case 14:
                target = new CountDownLatch(1);
                break;
            default:
                target = new HashSet();
        }
    }

    /**
     * kind 8 is what toString checks for this wrapper. A null target throws here rather than at
     * first use.
     */
    public HandleMoveListener(ContentInfo target) {
        this.kind = 8;
        Objects.requireNonNull(target);
        this.target = target;
    }

    /**
     * The arguments are passed through unchanged, under kind 9.
     */
    public static HandleMoveListener obtainCollectionItem(int rowIndex, int columnIndex, int rowSpan, int columnSpan, boolean heading, boolean selected) {
        AccessibilityNodeInfo.CollectionItemInfo target = AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, columnIndex, rowSpan, columnSpan, heading, selected);
        return new HandleMoveListener(9, target);
    }

    public ClipData getClip() {
        return ((ContentInfo) this.target).getClip();
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public void onCloseMenu(PendingCommand pendingCommand, boolean allMenusClosing) {
        // For a submenu, the panel is looked up by its root menu.
        PendingCommand rootMenu = pendingCommand.getRoot();
        boolean isSubMenu = rootMenu != pendingCommand ? true : false;
        PendingCommand searchMenu = isSubMenu ? rootMenu : pendingCommand;
        WindowDelegate delegate = (WindowDelegate) this.target;
        PanelState[] panels = delegate.panels;
        // A null panel array is treated as empty, so no panel is found and nothing is closed.
        int length = panels != null ? panels.length : 0;
        int i = 0;
        PanelState panel = null;
        while (true) {
            if (i >= length) {
                panel = null;
                break;
            }
            PanelState candidate = panels[i];
            // Menus are matched by identity, null slots are skipped, and the first match wins.
            if (candidate != null && candidate.menu == searchMenu) {
                panel = candidate;
                break;
            }
            i += 1;
        }

        if (panel != null) {
            // For a submenu, the root's panel gets the closed callback and is then closed with
            // true. For a root menu, the caller's flag is passed through.
            if (isSubMenu) {
                delegate.onPanelClosed(panel.featureId, panel, rootMenu);
                delegate.closePanel(panel, true);
            } else {
                delegate.closePanel(panel, allMenusClosing);
            }
        }
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public void onComplete(TaskResult result) {
        WheelBinding binding = WheelConfig.defaultBinding;
        ((BitmapRef) this.target).close();
    }
    */

    public int getFlags() {
        return ((ContentInfo) this.target).getFlags();
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public DataFetcher buildUriFetcher(Uri uri) {
        return new com.bumptech.glide.load.data.a_2((ContentResolver) this.target, uri, 1);
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public DataFetcher buildAssetFetcher(AssetManager manager, String path) {
        return new com.bumptech.glide.load.data.j_2(manager, path, 0);
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public Object execute() {
        // The binding's parts are passed to WorkTask in a different order: source, store,
        // scheduler, clock, then both callbacks, then controller.
        DoubleBatteryBinding doubleBatteryBinding = (DoubleBatteryBinding) this.target;

        Dependency source = (Dependency) doubleBatteryBinding.source;
        CameraCallback primaryCallback = (CameraCallback) doubleBatteryBinding.primaryCallback;
        CameraCallback secondaryCallback = (CameraCallback) doubleBatteryBinding.secondaryCallback;
        Dependency store = (Dependency) doubleBatteryBinding.store;
        Dependency scheduler = (Dependency) doubleBatteryBinding.scheduler;
        Dependency clock = (Dependency) doubleBatteryBinding.clock;
        BaseController controller = (BaseController) doubleBatteryBinding.controller;

        return new WorkTask(source, store, scheduler, clock, primaryCallback, secondaryCallback, controller);
    }
    */

    public ContentInfo getWrapped() {
        return (ContentInfo) this.target;
    }

    /**
     * Success and failure both count the latch down, so a waiter wakes on either outcome and must
     * learn the result some other way.
     */
    /* Library-internal role (its library class is not part of this build):
    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public boolean onOpenSubMenu(PendingCommand pendingCommand) {
        Window.Callback windowCallback;

        // Only a root menu is reported, and only with an action bar, a window callback and a live
        // delegate. The result is true in every case.
        if (pendingCommand == pendingCommand.getRoot()) {
            WindowDelegate delegate = (WindowDelegate) this.target;
            if (delegate.hasActionBar && (windowCallback = delegate.window.getCallback()) != null && !delegate.destroyed) {
                windowCallback.onMenuOpened(108, pendingCommand);
            }
        }

        return true;
    }
    */

    public int getSource() {
        return ((ContentInfo) this.target).getSource();
    }

    @Override
    public void cancel() {
        switch (kind) {
            case 25: {
                MiniSensitivityActivity act = (MiniSensitivityActivity) target;
                BaseController miniHelper = act.miniHelper;
                if (miniHelper == null) {
                    // If the helper returns instead of throwing, throw null still ends with
                    // NullPointerException, so a missing helper never reaches send.
                    Intrinsics.throwUninitializedPropertyAccessException("miniHelper");
                    throw null;
                }
                miniHelper.send(5, new SensitivityRunnable(act, 0));
                return;
            }
            case 29: {
                // The manual screen's slider joystick: releasing it stops the slider.
                ManualActivity act = (ManualActivity) target;
                act.miniHelper.send(5, new ManualRunnable(act, 4));
                return;
            }
            default: {
                StitchingGridActivity act = (StitchingGridActivity) target;
                CountDownTimer pendingTimer = act.pendingTimer;
                // Any running timer is cancelled and cleared before a new one is started, so only
                // the newest one keeps running.
                if (pendingTimer != null) {
                    pendingTimer.cancel();
                    act.pendingTimer = null;
                }
                (act.pendingTimer = new UiCountDownTimer(150L, 50L, new GridRunnable(11, act), 1)).start();
                return;
            }
        }
    }

    @Override
    public void onValueChanged(int position, int offset) {
        switch (kind) {
            case 25:
                int adapterPosition = position;
                // 以 500 为中点，按设置的速度百分比换算成 5000 上下的速度值
                if (adapterPosition > 500) {
                    int value = (int) (PreferenceWrapper.getInstance().getFloatSetting("MINI_SLIDE_SPEED_PERCENT", 1.0f) * ((adapterPosition - 500) * 10) + 5000);
                    MiniSensitivityActivity act = (MiniSensitivityActivity) target;
                    BaseController miniHelper = act.miniHelper;
                    if (miniHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("miniHelper");
                        throw null;
                    }

                    miniHelper.send(1, new SpeedCommand(act, value, 3));
                } else {
                    // Worked numbers with percent 1.0: position 600 gives 6000, position 400 gives
                    // 4000, and position 500 takes this branch and gives 5000. With percent 0.5,
                    // position 600 gives 5500. The int cast truncates toward zero.
                    int value = (int) (5000 - PreferenceWrapper.getInstance().getFloatSetting("MINI_SLIDE_SPEED_PERCENT", 1.0f) * ((500 - adapterPosition) * 10));
                    MiniSensitivityActivity act = (MiniSensitivityActivity) target;
                    BaseController miniHelper = act.miniHelper;
                    if (miniHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("miniHelper");
                        throw null;
                    }

                    miniHelper.send(1, new SpeedCommand(act, value, 3));
                }
                break;
            case 29: {
                // As kind 25: the 500 centre maps to the slider speed 5000.
                ManualActivity act = (ManualActivity) target;
                int speed = position > 500
                        ? (int) (PreferenceWrapper.getInstance().getFloatSetting("MINI_SLIDE_SPEED_PERCENT", 1.0f) * ((position - 500) * 10) + 5000)
                        : (int) (5000 - PreferenceWrapper.getInstance().getFloatSetting("MINI_SLIDE_SPEED_PERCENT", 1.0f) * ((500 - position) * 10));
                act.miniHelper.send(1, () -> act.getSliderBleManager().sendCommand09S1(1, speed, 0, 0, act.manualType));
                break;
            }
            default:
                StitchingGridActivity act = (StitchingGridActivity) target;
                CountDownTimer pendingTimer = act.pendingTimer;
                if (pendingTimer != null) {
                    pendingTimer.cancel();
                    act.pendingTimer = null;
                }

                // While paused nothing starts and the state is left alone. Otherwise the grid
                // starts and the state becomes ready.
                if (act.playState != act.statePaused) {
                    // The field of view is scaled by 100 before the cast, so its fractional part
                    // is kept to two places.
                    act.getX2BleManager().sendCommand08X2(1, (int) (act.panFov * 100), (int) (act.tiltFov * 100), position, offset, act.interval);
                    act.playState = act.stateReady;
                    break;
                }
        }
    }

    @Override
    public void onResult(Object obj) {
        // obj must be a non-null Integer. The value is set on the activity, then saved with value
        // before key, then shown.
        int intValue = (Integer) obj;

        StitchingActivity act = (StitchingActivity) target;
        act.cameraSensor = intValue;
        PreferenceWrapper.getInstance().putInt(act.cameraSensor, "KEY_CAMERA_SENSOR");
        act.refreshLabels();
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public boolean onMenuItemSelected(PendingCommand pendingCommand, MenuItem menuItem) {
        ActionMenuView actionMenuView = (ActionMenuView) this.target;
        // Returns true as soon as one provider handles the item. Returns false when none does or
        // no listener is set.
        MenuItemClickListener listener = actionMenuView.N;
        if (listener != null) {
            Iterator it = ((Toolbar) ((ViewSlotHolder) listener).toolbar).U.p.iterator();
            while (it.hasNext()) {
                if (((MenuProviderEntry) it.next()).provider.handle()) {
                    return true;
                }
            }

            return false;
        }
        return false;
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insets, O1_2 relativePadding) {
        BottomAppBar bottomAppBar = (BottomAppBar) this.target;
        // Each inset is recorded only when its own flag is set. Only a left or right change
        // cancels both animators and calls G and then F. The insets are returned unchanged.
        if (bottomAppBar.u0) {
            bottomAppBar.A0 = insets.getBottomInset();
        }

        boolean leftInsetChanged = bottomAppBar.v0;
        boolean rightInsetChanged = false;
        if (leftInsetChanged) {
            if (bottomAppBar.C0 != insets.getLeftInset()) {
                leftInsetChanged = true;
            }
            else {
                leftInsetChanged = false;
            }
            bottomAppBar.C0 = insets.getLeftInset();
        }
        else {
            leftInsetChanged = false;
        }

        if (bottomAppBar.w0) {
            if (bottomAppBar.B0 != insets.getRightInset()) {
                rightInsetChanged = true;
            }
            bottomAppBar.B0 = insets.getRightInset();
        }

        if (leftInsetChanged || rightInsetChanged) {
            Animator cradleShowAnimator = bottomAppBar.l0;
            if (cradleShowAnimator != null) {
                cradleShowAnimator.cancel();
            }

            Animator animator = bottomAppBar.k0;
            if (animator != null) {
                animator.cancel();
            }

            bottomAppBar.G();
            bottomAppBar.F();
        }

        return insets;
    }
    */

    @Override
    public String toString() {
        // Only kind 8 has its own text.
        switch (kind) {
            case 8:
                return "ContentInfoCompat{" + ((ContentInfo) target) + "}";
            default:
                return super.toString();
        }
    }

    public void resetTargetControls() {
        TargetActivity target = (TargetActivity) this.target;
        target.getBinding().runningBox.setChecked(false);
        target.getBinding().runningBox.setText(2131886589);
        target.getBinding().sliderHandle.setEnable(true);
        target.getBinding().x2Handle.setEnable(true);
    }

    public void updateDeviceSelection(boolean isPairAction, BluetoothDevice device) {
        Intrinsics.checkNotNullParameter(device, "item");
        BluetoothNanoActivity target = (BluetoothNanoActivity) this.target;

        // Unpairing acts only while connected to a device with the same address. It disconnects,
        // removes the item from a non-empty list, clears the pending address and refreshes.
        if (!isPairAction) {
            if (target.getBleManager().isConnected()) {
                String currentAddress = target.getBleManager().btAddress;
                Intrinsics.checkNotNull(currentAddress);
                if (Intrinsics.areEqual(currentAddress, device.getAddress())) {
                    target.getBleManager().disconnect(true, null);

                    DeviceListAdapter2 deviceListAdapter2 = target.deviceAdapter;
                    if (deviceListAdapter2 != null) {
                        ArrayList list = deviceListAdapter2.items;
                        if (list.size() > 0) {
                            list.remove(device);
                            deviceListAdapter2.updateIfIdle();
                        }
                        deviceListAdapter2.setPendingAddress(null);
                    }

                    target.refreshDevices();
                }
                return;
            }
            return;
        }
        // While a connection is in progress a pair request only shows a toast. Otherwise scan
        // state is cleared and loading is shown before connect is requested.
        if (target.getBleManager().getConnectionState() == 1) {
            ToastUtils.showToast(target.getMyApplication(), 2131886595);
            return;
        }

        ConnectionPool connectionPool = target.bluetoothScanner;
        if (connectionPool == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothScanner");
            throw null;
        }
        connectionPool.clearScanState();

        String string = target.getString(2131886212);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        target.showProgress(10000L, string);
        target.getBleManager().connectDevice(device);
    }

    /* Library-internal role (its library class is not part of this build):
    @Override
    public void onMenuModeChange(PendingCommand pendingCommand) {
        PreferenceWrapper preferenceWrapper = ((ActionMenuView) this.target).I;
        if (preferenceWrapper != null) {
            preferenceWrapper.onMenuDismissed(pendingCommand);
        }
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public ModelLoader build(ClickListener clickListener) {
        // kind 5 loads from the target AssetManager. Every other kind wraps this instance.
        if (kind != 5) {
            return new ZoomFocusUpdater(this);
        }
        return new AssetLoader((AssetManager) target, 0, this);
    }
    */

    /* Library-internal role (its library class is not part of this build):
    public void logEvent(String origin, String name, Bundle bundle) {
        switch (kind) {
            // This kind accepts only an empty origin; any other origin throws. The logged event
            // always uses origin "auto", name "_err" and the current time, whatever name was
            // given.
            case 11:
                if (!TextUtils.isEmpty(origin)) {
                    EventManager eventManager = (EventManager) this.target;
                    ((AppMeasurement) eventManager.host).getClass();
                    throw new IllegalStateException("Unexpected call on client side");
                }
                AppMeasurement appMeasurement = (AppMeasurement) ((EventManager) this.target).host;
                // getClass here throws NullPointerException if the clock is null, before anything
                // is logged.
                appMeasurement.clock.getClass();

                ((EventManager) this.target).logInternal("auto", "_err", bundle, true, true, System.currentTimeMillis());
                break;
            default:
                // With an empty origin the event is dropped, with a warning when a measurement is
                // present. Otherwise logging is posted to the scheduler and runs later.
                if (TextUtils.isEmpty(origin)) {
                    AppMeasurementStore appMeasurementStore = (AppMeasurementStore) this.target;
                    AppMeasurement appMeasurement2 = appMeasurementStore.measurement;
                    if (appMeasurement2 != null) {
                        DiagnosticLogger logger = appMeasurement2.logger;
                        AppMeasurement.checkInitialized(logger);
                        logger.warning.log("AppId not known when logging event", name);
                    }
                    break;
                }

                AppMeasurementStore appMeasurementStore = (AppMeasurementStore) this.target;
                appMeasurementStore.getScheduler().post(new LogEventTask(this, origin, name, bundle));
        }
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public void onActivityResult(Object obj) {
        Map map = (Map) obj;
        // Keys and values are copied separately, so permissions[i] matches grantResults[i] only
        // while keySet and values iterate in the same order. Granted becomes 0 and denied becomes
        // -1. A null Boolean throws on unboxing.
        String[] permissions = (String[]) map.keySet().toArray(new String[0]);
        ArrayList grantValues = new ArrayList(map.values());
        int[] grantResults = new int[grantValues.size()];
        for (int i = 0; i < grantValues.size(); i++) {
            grantResults[i] = ((Boolean) grantValues.get(i)).booleanValue() ? 0 : -1;
        }

        FragmentRegistry registry = (FragmentRegistry) this.target;
        // Each result consumes the oldest pending request. With none pending it only logs and
        // returns, and an unknown fragment is also only logged.
        CameraCommandCallback request = (CameraCommandCallback) registry.launchedRequests.pollFirst();
        if (request == null) {
            Log.w("FragmentManager", "No permissions were requested for " + this);
            return;
        }

        String who = request.who;
        if (registry.store.findByWho(who) == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment " + who);
        }
    }
    */

    /* Library-internal role (its library class is not part of this build):
    @Override
    public boolean perform(View view) {
        boolean handled = true;

        switch (kind) {
            case 2:
                PagerHolder holder = (PagerHolder) target;
                // Requests the page after the view's current one, and always reports true for this
                // kind.
                int currentItem = ((ViewPager2) view).getCurrentItem() + 1;
                ViewPager2 viewPager2 = (ViewPager2) holder.pager;
                if (viewPager2.F) {
                    viewPager2.d(currentItem, true);
                }
                break;
            default:
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) target;
                handled = swipeDismissBehavior.w(view);
                if (handled) {
                    WeakHashMap registry = DefaultDialogListener.registry;
                    int isLayoutRtl = view.getLayoutDirection() == 1 ? 1 : 0;
                    int swipeDirection = swipeDismissBehavior.r;
                    // Swipe direction 0 in right-to-left layout, or 1 in left-to-right layout,
                    // moves the view left by its width; other cases move it right. The view then
                    // becomes fully transparent.
                    view.offsetLeftAndRight((swipeDirection == 0 && isLayoutRtl != 0) || (swipeDirection == 1 && isLayoutRtl == 0) ? -view.getWidth() : view.getWidth());
                    view.setAlpha(0.0f);
                }
                break;
        }

        return handled;
    }
    */

}
