package app.sheet;





import app.media.ui.KeyPointAdapter;
import app.media.ui.KeyPointAdapter2;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.nano.ble.NanoDeviceManager;


import app.databinding.PanoramicActivityBinding;
import app.databinding.TimePopupBinding;



import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;
import com.pelrovan.ifootagemoco.ui2.activity.MediaVideoPreviewActivity;
import com.zhpan.bannerview.BannerViewPager;



import io.objectbox.BoxStore;

import java.nio.MappedByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;

import kotlin.jvm.internal.Intrinsics;



import app.nano.popup.BasePopup;




import app.nano2.ui.TrackRunnable;
import app.nano2.ui.TrackingBaseActivity;

import app.tracking.DetectionSmoother;
import app.tracking.MovementListener;

/**
 * Runs one UI task chosen by action. The target's runtime type must match that action's cast, or
 * run() throws ClassCastException.
 */
public final class ViewTask implements Runnable {
    public final Object target;
    public final int action;

    /**
     * index becomes the action, so the caller must pair it with a target of the type that case
     * expects.
     */
    public ViewTask(int index, Object target) {
        this.action = index;
        this.target = target;
    }

    /**
     * Always builds action 20. The device argument is not stored.
     */
    public ViewTask(Object target, BluetoothDevice device) {
        this.action = 20;
        this.target = target;
    }

    /**
     * Every branch returns, and none loops or re-posts itself except action 0.
     */
    @Override
    public final void run() {
        // Only action 18 reads this. It stays true unless both devices are disconnected.
        boolean anyConnected = true;
        // The action value selects which posted task runs on the target.
        switch (this.action) {
            case 0:
                // Needs Material side-sheet drag internals, which the stand-ins do not have; the original lines are kept below.
                // // Action 0 is the settle step posted by SheetSettleHelper for a side sheet.
                // SheetSettleHelper helper = (SheetSettleHelper) this.target;
                // // Cleared before anything else so the settleTo call below can post this task again
                // // for the next frame.
                // helper.settlePending = false;
                // SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) helper.behavior;
                // DragHelper dragHelper = sideSheetBehavior.w;
                // // While the drag helper is still settling, settleTo re-posts and the step repeats
                // // each animation frame.
                // if (dragHelper != null && dragHelper.continueSettling()) {
                // helper.settleTo(helper.targetState);
                // return;
                // } else {
                // // When settling has ended, the behavior moves to the stored target state only
                // // if its state equals 2. Otherwise nothing happens.
                // if (sideSheetBehavior.v == 2) {
                // sideSheetBehavior.x(helper.targetState);
                // return;
                // }
                // return;
                // }
                throw new UnsupportedOperationException("Material side-sheet drag internals");
            case 1:
                // Needs the core activity-recreate internals, which the stand-ins do not have; the original lines are kept below.
                // Activity activity = (Activity) this.target;
                // // A finishing activity is left as is.
                // if (!activity.isFinishing()) {
                // int sdkInt = Build.VERSION.SDK_INT;
                // // From API 28 a plain recreate() is used with no reflection.
                // if (sdkInt >= 28) {
                // Class<?> threadClass = RecreateHelper.activityThreadClass;
                // activity.recreate();
                // return;
                // } else {
                // Class<?> threadClass = RecreateHelper.activityThreadClass;
                // // API 26 and 27 relaunch through reflection instead of recreate().
                // boolean flag = sdkInt == 26 || sdkInt == 27;
                // // On API 26 or 27 without the reflected relaunch method, this falls
                // // through to the plain recreate() at the end.
                // if (!flag || RecreateHelper.relaunchMethod != null) {
                // // The reflection path runs only when one of the stop methods was
                // // found. Without one, it is a plain recreate().
                // if (RecreateHelper.stopMethod != null || RecreateHelper.stopMethodCompat != null) {
                // try {
                // Object token = RecreateHelper.tokenField.get(activity);
                // // A null token or activity thread also ends in the plain
                // // recreate() below.
                // if (token != null) {
                // Object activityThread = RecreateHelper.mainThreadField.get(activity);
                // if (activityThread != null) {
                // Application application = activity.getApplication();
                // RecreateCallbacks callback = new RecreateCallbacks(activity);
                // // The lifecycle callback is registered before the
                // // relaunch so that it sees the activity being
                // // recreated.
                // application.registerActivityLifecycleCallbacks(callback);
                // Handler handler = RecreateHelper.mainHandler;
                // // Posted to the main handler, so it runs after this
                // // task returns, not during the relaunch.
                // handler.post(new MeasurementTask(callback, 2, token));
                // try {
                // if (flag) {
                // // Arguments are passed positionally to the reflected
                // // method, so their count and order must match its
                // // signature.
                // RecreateHelper.relaunchMethod.invoke(activityThread, token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE);
                // } else {
                // activity.recreate();
                // }
                // } catch (Throwable error) {
                // // The callback cleanup is posted on failure too, so
                // // the registration is not left behind. The rethrow
                // // is then caught below.
                // handler.post(new MeasurementTask(application, 3, callback));
                // throw error;
                // }
                // handler.post(new MeasurementTask(application, 3, callback));
                // return;
                // }
                // }
                // } catch (Throwable ignored) {
                // // fall back to a plain recreate below
                // }
                // }
                // // Reached after any reflection failure, including a relaunch that
                // // threw, so the activity is still recreated.
                // activity.recreate();
                // return;
                // }
                // activity.recreate();
                // return;
                // }
                // }
                // return;
                throw new UnsupportedOperationException("the core activity-recreate internals");
            case 2:
                // Needs BannerViewPager's loop internals, which the stand-ins do not have; the original lines are kept below.
                // BannerViewPager.a((BannerViewPager) this.target);
                // return;
                throw new UnsupportedOperationException("BannerViewPager's loop internals");
            case 3:
                // Needs Material dropdown internals, which the stand-ins do not have; the original lines are kept below.
                // ((IconDelegate) this.target).updateState(true);
                // return;
                throw new UnsupportedOperationException("Material dropdown internals");
            case 4:
                // Needs Material dropdown internals, which the stand-ins do not have; the original lines are kept below.
                // NotifyCallback notifyCallback = (NotifyCallback) this.target;
                // // Read once so the update and the stored flag use the same value.
                // boolean popupShowing = notifyCallback.autoCompleteView.isPopupShowing();
                // notifyCallback.updatePopupState(popupShowing);
                // notifyCallback.popupShowing = popupShowing;
                // return;
                throw new UnsupportedOperationException("Material dropdown internals");
            case 5:
                ((TextInputLayout) this.target).r.requestLayout();
                return;
            case 6:
                ((app.activity.AppContextHolder) this.target).invalidateOptionsMenu();
                return;
            case 7:
                // Needs a pending-action holder internal, which the stand-ins do not have; the original lines are kept below.
                // PendingCommand pendingCommand = (PendingCommand) this.target;
                // Runnable runnable = pendingCommand.pendingAction;
                // // Runs the pending action at most once. It is cleared only after run() returns, so
                // // an action that throws stays set.
                // if (runnable != null) {
                // runnable.run();
                // pendingCommand.pendingAction = null;
                // return;
                // }
                // return;
                throw new UnsupportedOperationException("a pending-action holder internal");
            case 8:
                // Needs a posted camera-activity internal, which the stand-ins do not have; the original lines are kept below.
                // BaseCameraActivity.onPosted((BaseCameraActivity) this.target);
                // return;
                throw new UnsupportedOperationException("a posted camera-activity internal");
            case 9:
                ((KeyPointAdapter) this.target).updateIfIdle();
                return;
            case 10:
                ((KeyPointAdapter2) this.target).updateIfIdle();
                return;
            case 11:
                // Needs lifecycle dispatch internals, which the stand-ins do not have; the original lines are kept below.
                // z_2 lifecycleOwner = (z_2) this.target;
                // Intrinsics.checkNotNullParameter(lifecycleOwner, "this$0");
                // int counter = lifecycleOwner.p;
                // s_2 registry = lifecycleOwner.t;
                // // ON_PAUSE is dispatched first so that the ON_STOP check below can see q set in
                // // the same run.
                // if (counter == 0) {
                // lifecycleOwner.q = true;
                // registry.d(k_2.ON_PAUSE);
                // }
                // // ON_STOP needs both o at zero and q set. r records that it was sent.
                // if (lifecycleOwner.o == 0 && lifecycleOwner.q) {
                // registry.d(k_2.ON_STOP);
                // lifecycleOwner.r = true;
                // return;
                // }
                // return;
                throw new UnsupportedOperationException("lifecycle dispatch internals");
            case 12:
                // Needs emoji font loading internals, which the stand-ins do not have; the original lines are kept below.
                // // Builds the emoji typeface and metadata, then reports success or failure to the callback.
                // NanoCameraCallback nanoCameraCallback = (NanoCameraCallback) this.target;
                // // The callback is checked under the lock, so a loader whose callback was already
                // // cleared does no font work.
                // synchronized (nanoCameraCallback.lock) {
                // if (nanoCameraCallback.callback == null) {
                // return;
                // }
                // }
                // try {
                // FontResult fontResult = nanoCameraCallback.fetchFont();
                // int resultCode = fontResult.resultCode;
                // if (resultCode == 2) {
                // synchronized (nanoCameraCallback.lock) {
                // }
                // }
                // // Any non-zero result ends in the catch below, which reports it through
                // // onFailed.
                // if (resultCode != 0) {
                // throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                // }
                // MacroBinding metadataRepo;
                // try {
                // int buildFlag = TraceState.flag;
                // Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                // FontFetcher fontFetcher = nanoCameraCallback.fontFetcher;
                // Context context = nanoCameraCallback.context;
                // fontFetcher.getClass();
                // FontResult[] fontResults = {fontResult};
                // TypefaceCompatApi typefaceCompatApi = TypefaceFactory.impl;
                // // Each begun trace section is ended on both the success and the failure
                // // path, so the sections stay balanced.
                // Tracer.beginSection("TypefaceCompat.createFromFontInfo");
                // Typeface typefaceResult;
                // try {
                // typefaceResult = TypefaceFactory.impl.createFromFontInfo(context, fontResults, 0);
                // } finally {
                // Trace.endSection();
                // }
                // MappedByteBuffer buffer = FontFileUtils.mapToBuffer(nanoCameraCallback.context, fontResult.uri);
                // // Both the mapped file and the typeface are required. A missing one is
                // // reported as a failure, not passed on.
                // if (buffer == null || typefaceResult == null) {
                // throw new RuntimeException("Unable to open file.");
                // }
                // try {
                // Trace.beginSection("EmojiCompat.MetadataRepo.create");
                // metadataRepo = new MacroBinding(typefaceResult, MetadataParser.read(buffer));
                // } catch (Throwable error) {
                // int createFlag = TraceState.flag;
                // Trace.endSection();
                // throw error;
                // }
                // Trace.endSection();
                // } catch (Throwable error) {
                // int failFlag = TraceState.flag;
                // Trace.endSection();
                // throw error;
                // }
                // Trace.endSection();
                // // The callback is read again under the lock, because it may have been cleared
                // // while loading.
                // synchronized (nanoCameraCallback.lock) {
                // LoaderCallback loaderCallback = nanoCameraCallback.callback;
                // if (loaderCallback != null) {
                // loaderCallback.onLoaded(metadataRepo);
                // }
                // }
                // // cleanUp runs after both onLoaded and onFailed.
                // nanoCameraCallback.cleanUp();
                // return;
                // } catch (Throwable error) {
                // synchronized (nanoCameraCallback.lock) {
                // LoaderCallback failedCallback = nanoCameraCallback.callback;
                // if (failedCallback != null) {
                // failedCallback.onFailed(error);
                // }
                // }
                // nanoCameraCallback.cleanUp();
                // return;
                // }
                throw new UnsupportedOperationException("emoji font loading internals");
            case 13:
                ((com.google.android.material.timepicker.e_2) this.target).p();
                return;
            case 14:
                NanoDeviceManager nanoDeviceManager = (NanoDeviceManager) this.target;
                // Does nothing while disconnected or when there are no firmwares.
                if (nanoDeviceManager.isConnected()) {
                    java.util.Map map = nanoDeviceManager.pendingFirmwares;
                    if (map == null || map.isEmpty()) {
                        return;
                    }
                    LinkedHashMap linkedHashMap = nanoDeviceManager.pendingFirmwares;
                    Intrinsics.checkNotNull(linkedHashMap);
                    for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                        // A fresh object per entry holds only that entry's firmware. A map with
                        // slider and pan entries gives two handleNewFirmwares calls, each with one
                        // field set.
                        com.pelrovan.ifootagemoco.bean.nano.NanoNewFirmwares nanoNewFirmwares = new com.pelrovan.ifootagemoco.bean.nano.NanoNewFirmwares();
                        if (entry.getKey() == com.pelrovan.ifootagemoco.bean.type.FirmwareType.NANO_SLIDER) {
                            nanoNewFirmwares.setSlider((com.pelrovan.ifootagemoco.bean.resp.Firmware) entry.getValue());
                        }
                        if (entry.getKey() == com.pelrovan.ifootagemoco.bean.type.FirmwareType.NANO_PAN) {
                            nanoNewFirmwares.setPan((com.pelrovan.ifootagemoco.bean.resp.Firmware) entry.getValue());
                        }
                        if (entry.getKey() == com.pelrovan.ifootagemoco.bean.type.FirmwareType.NANO_MOTOR) {
                            nanoNewFirmwares.setMotor((com.pelrovan.ifootagemoco.bean.resp.Firmware) entry.getValue());
                        }
                        nanoDeviceManager.handleNewFirmwares(nanoNewFirmwares);
                    }
                    return;
                }
                return;
            case 15:
                ((CarouselLayoutManager) this.target).X0();
                return;
            case 16:
                // Needs ObjectBox store-file internals, which the stand-ins do not have; the original lines are kept below.
                // String name = (String) this.target;
                // BoxStore.O(name, true);
                // BoxStore.G = null;
                // return;
                throw new UnsupportedOperationException("ObjectBox store-file internals");
            case 17:
                int miniInitialState = BluetoothMiniActivity.INITIAL_STATE;
                BluetoothMiniActivity bluetoothMiniActivity = (BluetoothMiniActivity) this.target;
                // The refresh indicator is left alone once the activity is destroyed.
                if (!bluetoothMiniActivity.isDestroyed()) {
                    ((SwipeRefreshLayout) bluetoothMiniActivity.getBinding().u).setRefreshing(false);
                    return;
                }
                return;
            case 18:
                int homeInitialState = com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity.INITIAL_STATE;
                com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity miniHomeActivity = (com.pelrovan.ifootagemoco.ui.activity.mini.MiniHomeActivity) this.target;
                PanoramicActivityBinding binding = miniHomeActivity.getBinding();
                // The button is selected when at least one of the two devices is connected.
                if (!miniHomeActivity.getSliderBleManager().isConnected() && !miniHomeActivity.getX2BleManager().isConnected()) {
                    anyConnected = false;
                }
                ((ImageButton) binding.connectionButton).setSelected(anyConnected);
                return;
            case 19:
                int savedInitialValue = com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity.INITIAL_VALUE;
                com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity savedPathActivity = (com.pelrovan.ifootagemoco.ui.activity.mini.SavedPathActivity) this.target;
                if (!savedPathActivity.isDestroyed()) {
                    ((SwipeRefreshLayout) savedPathActivity.getBinding().refreshLayout).setRefreshing(false);
                    return;
                }
                return;
            case 20:
                // Needs Nordic BLE request internals, which the stand-ins do not have; the original lines are kept below.
                // ((x_2) this.target).getClass();
                // return;
                throw new UnsupportedOperationException("Nordic BLE request internals");
            case 21:
                BasePopup basePopup = (BasePopup) this.target;
                // The listeners are set before the popup is filled.
                basePopup.setupListeners();
                basePopup.populate();
                return;
            case 22:
                TrackingBaseActivity trackScreen = (TrackingBaseActivity) this.target;
                // A target that is not a Nano2TrackActivity throws here. Like any other exception
                // in this block, it is printed and swallowed.
                try {
                    com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity nano2TrackActivity = (com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity) trackScreen;
                    // The target is reset to zero before the throttled send, so that send carries
                    // zero.
                    nano2TrackActivity.targetX = 0;
                    nano2TrackActivity.targetY = 0;
                    nano2TrackActivity.throttleSend(true);
                    com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity nano2TrackActivity2 = (com.pelrovan.ifootagemoco.ui2.activity.Nano2TrackActivity) trackScreen;
                    ((com.pelrovan.ifootagemoco.utils.cv.TrackingView) nano2TrackActivity2.getBinding().trackingView).setEnabled(false);
                    // The tracking view is disabled now, and the follow-up task runs 300 ms later
                    // on the main handler.
                    nano2TrackActivity2.mainHandler.postDelayed(new TrackRunnable(nano2TrackActivity2, 0), 300L);
                    Timer timer = nano2TrackActivity2.pollTimer;
                    if (timer != null) {
                        timer.cancel();
                    }
                    // Cleared after cancelling so that a later start sees no timer.
                    nano2TrackActivity2.pollTimer = null;
                    nano2TrackActivity2.sendTrackingEnable(false);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                ((MediaVideoPreviewActivity) this.target).finish();
                return;
            case 24:
                int connectInitialState = com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity.STABLE;
                com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity nano2BTConnectActivity = (com.pelrovan.ifootagemoco.ui2.activity.Nano2BTConnectActivity) this.target;
                if (!nano2BTConnectActivity.isDestroyed()) {
                    ((SwipeRefreshLayout) nano2BTConnectActivity.getBinding().refreshLayout).setRefreshing(false);
                    return;
                }
                return;
            case 25:
                int updateFlag = com.pelrovan.ifootagemoco.ui2.activity.Nano2FirmwareUpdateActivity.DEFAULT_FLAG;
                ((com.pelrovan.ifootagemoco.ui2.activity.Nano2FirmwareUpdateActivity) this.target).finish();
                return;
            case 26:
                int pageValue = com.pelrovan.ifootagemoco.ui2.page.BasePage.DEFAULT_VALUE;
                com.pelrovan.ifootagemoco.ui2.page.BasePage basePage = (com.pelrovan.ifootagemoco.ui2.page.BasePage) this.target;
                // The data is loaded first, since the page's listeners use the adapter that
                // initData builds.
                basePage.initData();
                basePage.setupListeners();
                return;
            case 27:
                ((com.pelrovan.ifootagemoco.ui2.page.UI2DevicesPage) this.target).pageIndex = 0;
                return;
            case 28:
                MovementListener movementListener = ((DetectionSmoother) this.target).listener;
                // No listener means no update.
                if (movementListener != null) {
                    movementListener.onLost();
                    return;
                }
                return;
            // Every action outside 0 to 28 lands here and expects a TimePopupBinding. A null
            // presenter shows nothing.
            default:
                // Needs a view overlay presenter internal, which the stand-ins do not have; the original lines are kept below.
                // TimePopupBinding timePopupBinding = (TimePopupBinding) this.target;
                // OverlayPresenter presenter = (OverlayPresenter) timePopupBinding.presenter;
                // if (presenter != null) {
                // presenter.show((OverlayContent) timePopupBinding.content, (FrameLayout) timePopupBinding.container, true);
                // return;
                // }
                // return;
                throw new UnsupportedOperationException("a view overlay presenter internal");
        }
    }
}
