package app.tasks;


import com.bumptech.glide.Glide;


import app.media.ui.MediaAdapter;

import app.adapter.CallbackHandler;

import android.bluetooth.BluetoothDevice;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.util.Range;
import android.view.View;

import com.google.android.gms.internal.measurement.F0_2;
import com.pelrovan.ifootagemoco.bean.MediaItem;
import com.pelrovan.ifootagemoco.bean.entities.Video;
import com.pelrovan.ifootagemoco.bean.nano2.KeyPoint;
import com.pelrovan.ifootagemoco.bean.nano2.MultiTargetList;
import com.pelrovan.ifootagemoco.bean.nano2.enmus.Nano2RunState;
import com.pelrovan.ifootagemoco.ui.activity.nano.NanoCameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CameraActivity;
import com.pelrovan.ifootagemoco.ui2.activity.Nano2CtrlActivity;
import com.pelrovan.ifootagemoco.ui2.page.UI2MediasPage;
import com.pelrovan.ifootagemoco.widget.DoubleBatteryView;
import com.pelrovan.ifootagemoco.widget.FrameLineView;
import com.pelrovan.ifootagemoco.widget.ZoomView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.concurrent.Callable;

import app.device.BleDeviceEvent;

import app.nano2.ui.BleCallback;
import app.nano2.ui.ControlCallback;
import app.nano2.ui.TrackingBaseActivity;


import app.scan.ConnectionPool;
import device.DeviceType;

import app.nano.ble.DeviceSession;
import app.nano.ble.Nano2BleManager;

import app.databinding.CameraBinding;

import app.camera.settings.MessageDialog;
import app.camera.settings.MultiTypeDialog;

import app.base.BaseActivity;

import app.mini.callbacks.BleDispatchListener;





import library.HandleMoveListener;

import app.util.SizeComparator;

import android.bluetooth.le.ScanRecord;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

/**
 * One runnable type for many unrelated tasks: kind selects the branch in run(), and target and
 * payload must hold the types that branch casts to, or run() throws ClassCastException.
 */
public final class DispatchRunnable implements Runnable
{
    public final int kind;

    public final Object target;

    public final Object payload;

    /**
     * Kind 10 ignores the adapter; device and record are kept but the kind 10 branch never reads
     * them.
     */
    public DispatchRunnable(F0_2 adapter, BluetoothDevice device, ScanRecord record)
    {
        this.kind = 10;

        this.target = device;
        this.payload = record;
    }

    public DispatchRunnable(Object target, int kind, Object payload)
    {
        this.kind = kind;

        this.target = target;
        this.payload = payload;
    }

    /**
     * The status argument is not stored; kind 9 only needs the request and the device.
     */
    public DispatchRunnable(Object request, BluetoothDevice device, int status)
    {
        this.kind = 9;

        this.target = request;
        this.payload = device;
    }

    /**
     * Value and status are not stored; kind 12 only reads the request and the device.
     */
    public DispatchRunnable(Object request, BluetoothDevice device, byte[] value, int status)
    {
        this.kind = 12;

        this.target = request;
        this.payload = device;
    }

    @Override
    public final void run()
    {
        MediaItem item = null;

        switch (kind)
        {
            case 0:
                // Needs font loading internals, which the stand-ins do not have; the original lines are kept below.
                // ((FontCallback) this.target).applyTypeface((Typeface) this.payload);
                // break;
                throw new UnsupportedOperationException("font loading internals");
            case 1:
                // Needs concurrent-futures provider internals, which the stand-ins do not have; the original lines are kept below.
                // ProviderHolder provider = (ProviderHolder) this.target;
                // ResultFuture future = (ResultFuture) this.payload;

                // // A second provide on the same holder is rejected before the lock is taken, so the
                // // value is set at most once.
                // if (provider.value != ProviderHolder.UNSET) {
                // throw new IllegalStateException("provide() can be called only once.");
                // }

                // final BleActionCallback pending;
                // // Pending is read and cleared under the holder's lock so that exactly one caller
                // // takes it over together with the new value.
                // synchronized (provider) {
                // pending = provider.pending;
                // provider.pending = null;
                // provider.value = future;
                // }

                // // Throws NullPointerException when nothing was pending at the time of providing.
                // pending.getClass();

                // break;
                throw new UnsupportedOperationException("concurrent-futures provider internals");
            case 2:
                // Needs concurrent-futures provider internals, which the stand-ins do not have; the original lines are kept below.
                // PendingResults results = (PendingResults) this.target;
                // ResultFuture future1 = (ResultFuture) this.payload;

                // synchronized (results) {

                // // A null results list means results are not collected yet, so the future is
                // // parked in waiting instead of being resolved now.
                // if (results.results == null) {
                // results.waiting.add(future1);
                // } else {
                // // Calls get() while holding the lock, so a future that is not done yet
                // // blocks every other caller on results.
                // results.results.add(future1.get());
                // }
                // }

                // break;
                throw new UnsupportedOperationException("concurrent-futures provider internals");
            case 3:
                // Needs an executor thread-config internal, which the stand-ins do not have; the original lines are kept below.
                // ThreadConfig config = (ThreadConfig) this.target;

                // // Priority and policy are set on the thread that runs this task, before the
                // // wrapped runnable, so it runs under them.
                // android.os.Process.setThreadPriority(config.priority);
                // if (config.policy != null) {
                // StrictMode.setThreadPolicy(config.policy);
                // }


                // ((Runnable) this.payload).run();

                // break;
                throw new UnsupportedOperationException("an executor thread-config internal");
            case 4:
                // Needs concurrent-futures callback internals, which the stand-ins do not have; the original lines are kept below.
                // Callable callable = (Callable) this.target;
                // HandleMoveListener listener = (HandleMoveListener) this.payload;

                // ResultSetter target = (CallbackTarget) listener.target;

                // // Any Exception from the callable goes to setError instead of propagating, so
                // // exactly one of setResult or setError is called.
                // try {
                // Object result = (Object) callable.call();

                // target.setResult(result);
                // } catch (Exception e) {

                // target.setError(e);
                // }

                // break;
                throw new UnsupportedOperationException("concurrent-futures callback internals");
            case 5:
                for (Object event : (ArrayList) this.payload) {
                    ((ConnectionPool) this.target).connections.put(((BleDeviceEvent) event).address, (BleDeviceEvent) event);
                }
                
                break;

            case 6:
                // Needs a releasable guard internal, which the stand-ins do not have; the original lines are kept below.
                // Runnable runnable = (Runnable) this.payload;
                // ReleasableGuard guard = (ReleasableGuard) this.target;

                // // Fails with NullPointerException before the runnable runs when there is no guard.
                // guard.getClass();

                // try {
                // runnable.run();
                // } finally {
                // guard.release();
                // }

                // break;
                throw new UnsupportedOperationException("a releasable guard internal");
            case 7:
                BaseActivity activity = (BaseActivity) this.target;

                // An open dialog is dismissed first, then the same instance is reused to show the
                // new message.
                if (activity.progressDialog != null) {
                    activity.progressDialog.dismiss();
                }

                if (activity.progressDialog == null) {
                    SizeComparator action = new SizeComparator(26);
                    activity.progressDialog = new MessageDialog(activity, action);
                }

                MessageDialog dialog = activity.progressDialog;

                Intrinsics.checkNotNull(dialog);

                dialog.showMessage((String) this.payload);

                break;

            case 8:
                String path = ((Video) this.payload).getCoverImagePath();
                NanoCameraActivity p = (NanoCameraActivity) this.target;

                Glide.with(p).load(path).into(p.getBinding().coverImageView);

                break;

            case 9:
                // Needs Nordic BLE request internals, which the stand-ins do not have; the original lines are kept below.
                // o_2 request = (o_2) this.target;
                // BluetoothDevice device = (BluetoothDevice) this.payload;
                // DeviceCallback callback = request.k;

                // // Without a callback on the request nothing is notified; exceptions in the
                // // callback are logged, not rethrown.
                // if (callback != null)
                // {
                // try {
                // Intrinsics.checkNotNullParameter(device, "device");
                // callback.session.notifyValue();
                // }
                // catch (Throwable throwable) {
                // Log.e("s",  "Exception in Value callback", throwable);
                // }
                // }


                // break;
                throw new UnsupportedOperationException("Nordic BLE request internals");
            case 10:
                try {
                    // This branch always throws and logs a NullPointerException; it never uses
                    // target or payload.
                    throw null;
                } catch (Throwable throwable) {
                    Log.e("s", "Exception in Value callback", throwable);
                }

                break;

            case 11:
            case 12:
                // Needs Nordic BLE request internals, which the real library keeps to itself; the original lines are kept below.
                // case 11:
                // u_2 cmd = (u_2) this.target;

                // // The request's k is cleared before the check, whether or not the request was
                // // already done.
                // cmd.k = null;

                // // Only a request whose i is still false is failed with status -5.
                // if (cmd.i == false) {
                //     BluetoothDevice cmdDevice = (BluetoothDevice) this.payload;
                //     a_2 engine = cmd.a;

                //     engine.d.getClass();
                //     DeviceSession session = (DeviceSession) engine.d;

                //     session.getClass();

                //     s_2 operation1 = engine.x;

                //     // -5: the request timed out
                //     if (operation1 instanceof u_2) {
                //         ((u_2) operation1).b(cmdDevice, -5);
                //     }

                //     // The request itself is failed with -5 as well, after the operation currently
                //     // in the engine.
                //     cmd.b(cmdDevice, -5);

                //     // c decides what happens next: 2 drops w and calls k(), 3 calls b(), any other
                //     // value calls v() with true when there is no current operation or its i is
                //     // set.
                //     int n = cmd.c;

                //     if (n == 2)
                //     {
                //         engine.w = null;

                //         engine.k();

                //     } else if (n == 3) {

                //         engine.b();

                //     } else
                //     {
                //         s_2 operation = engine.x;

                //         engine.v((operation == null) || operation.i);
                //     }

                // }

                // break;

                // case 12:
                // x_2 request1 = (x_2) this.target;
                // BluetoothDevice device2 = (BluetoothDevice) this.payload;

                // if (request1.m != null)
                // {

                //     try {
                //         Intrinsics.checkNotNullParameter(device2, "device");
                //     }
                //     catch (Throwable throwable2) {
                //         Log.e("s",  "Exception in Progress callback", throwable2);
                //     }
                // }

                // break;


                throw new UnsupportedOperationException("Nordic BLE request internals");
            case 13:
                Range range = (Range) this.target;

                // When h_2.a reports the bounds as equal there is nothing to zoom, so the zoom
                // view is hidden.
                if (Intrinsics.areEqual((Float) range.getLower(), (Float) range.getUpper()))
                {
                    ((TrackingBaseActivity) this.payload).getBinding().zoomView.setVisibility(View.GONE);
                    break;
                }

                ((TrackingBaseActivity) this.payload).getBinding().zoomView.setVisibility(View.VISIBLE);

                CameraBinding binding = ((TrackingBaseActivity) this.payload).getBinding();
                Comparable lowValue = range.getLower();
                Intrinsics.checkNotNullExpressionValue(lowValue, "getLower(...)");

                float floatValue = ((Number) lowValue).floatValue();

                Comparable highValue = range.getUpper();
                Intrinsics.checkNotNullExpressionValue(highValue, "getUpper(...)");

                float floatValue2 = ((Number) highValue).floatValue();

                ZoomView view = (ZoomView) binding.zoomView;

                view.minValue = floatValue;
                view.maxValue = floatValue2;
                // The high mark defaults to 2 and is lowered to the maximum when the range ends
                // below 2; for range 1..1.5 it becomes 1.5.
                view.highPreset = 2;
                // The zoom starts at the lower bound.
                view.currentValue = floatValue;

                if (view.maxValue < 2) {
                    view.highPreset = floatValue2;
                }

                view.invalidate();

                break;

            case 14:
                Nano2CameraActivity c = (Nano2CameraActivity) this.target;

                // A point is only selected while the run state is Stop; otherwise this does
                // nothing.
                if (c.getActiveRunState() == Nano2RunState.Stop)
                {
                    Nano2BleManager bleManager = c.nano2BleManager;
                    // A missing manager ends in h_2.k and a thrown null, so the call is never made
                    // without a manager.
                    if (bleManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("nano2BleManager");
                        throw null;
                    }

                    bleManager.selectPoint(((KeyPoint) this.payload).getPointIndex(), new BleCallback(3));
                    break;
                }

                break;

            case 15:
                int i = Nano2CtrlActivity.DEFAULT_VALUE;

                Nano2CtrlActivity activity2 = (Nano2CtrlActivity) this.target;

                Nano2BleManager bleManager2 = activity2.getBleManager();
                bleManager2.sendMultiTarget((MultiTargetList) this.payload, new ControlCallback(activity2, 9));

                break;

            case 16:
                i = Nano2CtrlActivity.DEFAULT_VALUE;

                LinkedHashMap map = (LinkedHashMap) this.payload;
                BaseActivity activity3 = (Nano2CtrlActivity) this.target;

                activity3.requestBasicPermissions(new CallbackHandler(activity3, 6, map));
                break;

            case 17:
                Nano2CtrlActivity c2 = (Nano2CtrlActivity) this.target;

                if (c2.runState == Nano2RunState.Stop) {
                    c2.getBleManager().selectPoint(((KeyPoint) this.payload).getPointIndex(), new BleCallback(16));
                }

                break;

            case 18:
                UI2MediasPage page = (UI2MediasPage) this.target;
                MultiTypeDialog dialog2 = page.refreshTask;

                if (dialog2 != null) {
                    // Progress as a percentage: 3 deleted of 12 gives 3 * 100 / 12 = 25.
                    float deletePosition = (float) page.lastPosition * 100.0f;
                    ArrayList arrayList = page.selectedItems;

                    Intrinsics.checkNotNull(arrayList);

                    float f = deletePosition / ((float) arrayList.size());
                    int deletePosition2 = page.lastPosition;
                    ArrayList arrayList2 = page.selectedItems;

                    Intrinsics.checkNotNull(arrayList2);

                    dialog2.setMessage(deletePosition2 + " / " + arrayList2.size());
                    dialog2.setProgress2(f);
                    MediaAdapter arrayAdapter = page.adapter;
                    if (arrayAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    Video video = (Video) this.payload;

                    Intrinsics.checkNotNullParameter(video, "video");

                    java.util.List items = arrayAdapter.items;
                    i = -1;
                    int i2 = 0;

                    // Find the last adapter position holding the deleted video
                    for (Object videoItem : items) {
                        Video video2;
                        int i4 = i2 + 1;
                        // i2 can only go negative if the count overflows, and then
                        // throwIndexOverflow is called.
                        if (i2 < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        MediaItem mediaItem = (MediaItem) videoItem;
                        if (mediaItem.getType() != MediaItem.Type.DATE_TEXT) {
                            video2 = mediaItem.getVideo();
                            Intrinsics.checkNotNull(video2);
                            if (video2.getId() != video.getId()) {
                                i2 = i;
                            }
                            i = i2;
                        }
                        i2 = i4;
                    }

                    if (i != -1) {

                        // Reads the item before the match; a match at index 0 would make this
                        // throw, so a date header is expected to come first.
                        MediaItem mediaItem = (MediaItem) items.get(i - 1);
                        MediaItem mediaItem2 = (MediaItem) items.get(i);
                        if (i < items.size() - 1) {
                            item = (MediaItem) items.get(i + 1);
                        }
                        // If the previous item is a date header, the removed video may have been
                        // the only one in its section.
                        if (mediaItem.getType() == MediaItem.Type.DATE_TEXT) {

                            Video video3 = mediaItem2.getVideo();
                            kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(arrayAdapter.videos).remove(video3);
                            items.remove(mediaItem2);

                            // Drop the date header when its section became empty
                            if (item != null && item.getType() == MediaItem.Type.DATE_TEXT) {
                                items.remove(mediaItem);
                            }
                        }
                        else {
                            Video video3 = mediaItem2.getVideo();
                            kotlin.jvm.internal.TypeIntrinsics.asMutableCollection(arrayAdapter.videos).remove(video3);
                            items.remove(mediaItem2);
                        }

                        // A date header left at the end of the list has no videos after it and is
                        // removed.
                        if (items.size() > 0 && ((MediaItem) F0_2.elementFromEnd(items, 1)).getType() == MediaItem.Type.DATE_TEXT)
                            items.remove(items.size() - 1);

                        arrayAdapter.updateIfIdle();

                    }
                }

                break;

            case 19:
                // Needs a view-tag timing helper internal, which the stand-ins do not have; the original lines are kept below.
                // i = 0;
                // ZoomFocusUpdater updater1 = (ZoomFocusUpdater) this.target;
                // int timeKey = updater1.timeKey;

                // View[] views = (View[]) this.payload;

                // if (timeKey != -1) {
                // while (i < views.length) {
                // // Each view gets the current time under timeKey; -1 turns this step off.
                // views[i].setTag(updater1.timeKey, System.nanoTime());
                // ++i;
                // }
                // }

                // if (updater1.clearKey != -1) {
                // for (int i6 = 0, views2 = views.length; i6 < views2; ++i6) {
                // // clearKey set to -1 turns off clearing that tag.
                // views[i6].setTag(updater1.clearKey, null);
                // }
                // }

                // break;
                throw new UnsupportedOperationException("a view-tag timing helper internal");
            case 20:
                ((DoubleBatteryView)
                        ((BleDispatchListener) this.target).target).setChannelVisible((DeviceType) this.payload, false);
                break;

            default:
                // Every kind not handled above lands here, so payload must be the list of points
                // for the line view.
                FrameLineView line = (FrameLineView) this.target;

                line.mBitmapList = (ArrayList) this.payload;
                line.invalidate();

                break;
        }
    }
}
