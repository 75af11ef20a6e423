package com.pelrovan.ifootagemoco.utils;



import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;


import app.adapter.DeviceListAdapter2;

import android.bluetooth.BluetoothDevice;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.ContentInfo;

import io.objectbox.flatbuffers.FlexBuffers;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.pelrovan.ifootagemoco.bean.mini.MiniBleConnection;
import com.pelrovan.ifootagemoco.database.BufferBinding;
import com.pelrovan.ifootagemoco.ui.activity.mini.BluetoothMiniActivity;




import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;



import app.device.BleDeviceEvent;
import app.scan.ScanListener;

import store.DeviceStore;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

/**
 * One class serving many unrelated roles; the int mode picks the role, and delegate holds an
 * object whose type depends on that mode. Every method casts delegate to the type its role
 * expects, so calling a method meant for another mode throws ClassCastException.
 */
public final class PreferenceWrapper implements
        OnApplyWindowInsetsListener,
        ViewBinding,
        ScanListener {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    public static volatile PreferenceWrapper instance;
    public final int mode;
    public Object delegate;

    /**
     * The boolean is only there to tell this overload apart from the others; delegate stays null,
     * so the settings methods return their defaults until delegate is set to a BufferBinding.
     */
    public PreferenceWrapper(int mode, boolean empty) {
        this.mode = mode;
    }

    public PreferenceWrapper(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    /**
     * Mode 9 wraps a nested mode-7 instance, mode 17 holds an empty list, and every other mode
     * gets a q_2 built with 500L.
     */
    public PreferenceWrapper(int mode) {
        this.mode = mode;
        switch (mode) {
            case 9:
                this.delegate = new PreferenceWrapper(7);
                return;
            case 17:
                this.delegate = new ArrayList<>();
                return;
            default:
                // Needs Glide's model cache internal, which the stand-ins do not have:
                // this.delegate = new O0.q_2(500L);
                return;
        }
    }

    /**
     * Needs the pretty-format builder internal of the logger library, which the stand-ins do not
     * have; the original assignment is kept below.
     */
    public PreferenceWrapper(Object builder) {
        this.mode = 5;
        // this.delegate = (d3.d_2) builder.p;
        throw new UnsupportedOperationException("logger format builder internal");
    }

    public PreferenceWrapper(ClipData clipData, int source) {
        this.mode = 10;
        this.delegate = new ContentInfo.Builder(clipData, source);
    }

    public static PreferenceWrapper obtainCollectionInfo(int rowCount, int columnCount, int selectionMode) {
        return new PreferenceWrapper(11, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode));
    }

    /**
     * Lazily creates the shared mode-0 instance. The inner null check stops two threads that both
     * saw null from each creating one.
     */
    public static PreferenceWrapper getInstance() {
        if (instance == null) {
            synchronized (PreferenceWrapper.class) {
                if (instance == null) {
                    // Created with a null delegate, so settings reads return defaults and writes
                    // do nothing until delegate is assigned.
                    instance = new PreferenceWrapper(0, false);
                }
            }
        }
        return instance;
    }

    /**
     * Reads the "LAST_" + key entry written by putLastAddress; gives "" when the entry is missing.
     */
    public String getLastValue(String key) {
        return getStringSetting("LAST_" + key, "");
    }

    /**
     * With no stored custom id, the raw id itself is returned.
     */
    public String getMiniCustomId(String id) {
        return getStringSetting("miniCustomId-" + id, id);
    }

    /**
     * Values below 1, including a stored 0 or a negative, are raised to 1, so the result is always
     * at least 1.
     */
    public int getMiniLane() {
        int intSetting = getIntSetting("MINI_LANE", 1);
        return intSetting < 1 ? 1 : intSetting;
    }

    /** The time the timeline popup's time field last held (TextWatcherAdapter stores it), 0 until set. */
    public int getTimeValue() {
        return getIntSetting("TIME_VALUE", 0);
    }

    /**
     * Settings live in table tb_sp with one row per keyString, holding one typed column per value
     * type. This returns defaultValue when delegate is null, when no row matches, or when the
     * stored valString is null.
     */
    public String getStringSetting(String key, String defaultValue) {
        Cursor rawQuery;
        if (((BufferBinding) this.delegate) != null) {
            BufferBinding bufferBinding = (BufferBinding) this.delegate;
            if (key == null) {
                // A null key is looked up as "" because rawQuery selection arguments cannot be
                // null; putString stores a null key the same way.
                key = "";
            }
            rawQuery = bufferBinding.getReadableDatabase().rawQuery("select * from tb_sp where keyString=? limit 0,1", new String[]{key});
            if (rawQuery.moveToFirst()) {
                String string = rawQuery.getString(rawQuery.getColumnIndexOrThrow("valString"));
                if (string != null) {
                    defaultValue = string;
                }
            }
            // The cursor is closed before the helper, and every getter and putter closes the
            // helper, so no connection stays open between calls.
            rawQuery.close();
            ((BufferBinding) this.delegate).close();
        }
        return defaultValue;
    }

    public void logVerbose(String tag, String message) {
        Objects.requireNonNull(message);
        this.delegate.getClass();
        if (tag == null) {
            tag = "NO_TAG";
        }
        // Priority 3 is Log.DEBUG, so despite the method name these lines go out at debug level.
        Log.println(3, tag, message);
    }

    public void logLines(String tag, String message) {
        Objects.requireNonNull(message);
        // The message is split on the platform line separator and each line is prefixed with "│ ",
        // so multi-line text shows up as a block in the log.
        String[] lines = message.split(System.getProperty("line.separator"));
        for (String line : lines) {
            logVerbose(tag, "│ " + line);
        }
    }

    /**
     * Needs an AppCompat internal (g0.s_2), which the stand-ins do not have; the original body is kept below.
     */
    public void refreshView() {
        // ((g0.s_2) this.delegate).r.K();

        throw new UnsupportedOperationException("an AppCompat internal (g0.s_2)");
    }

    /**
     * An upsert done as delete then insert, so a key never has more than one row. The unused typed
     * columns are filled with zero or "", so getters that read a different type get 0 instead of
     * null.
     */
    public void putBoolean(String key, boolean value) {
        if (((BufferBinding) this.delegate) != null) {
            SQLiteDatabase writableDatabase = ((BufferBinding) this.delegate).getWritableDatabase();
            writableDatabase.delete("tb_sp", "keyString=?", new String[]{key});
            ContentValues contentValues = new ContentValues();
            contentValues.put("keyString", key);
            contentValues.put("valString", "");
            contentValues.put("valInteger", (Integer) 0);
            contentValues.put("valLong", (Integer) 0);
            contentValues.put("valFloat", (Integer) 0);
            contentValues.put("valDouble", (Integer) 0);
            contentValues.put("valBoolean", Integer.valueOf(value ? 1 : 0));
            writableDatabase.insert("tb_sp", null, contentValues);
            ((BufferBinding) this.delegate).close();
        }
    }

    public void putFloat(String key, float value) {
        if (((BufferBinding) this.delegate) != null) {
            SQLiteDatabase writableDatabase = ((BufferBinding) this.delegate).getWritableDatabase();
            writableDatabase.delete("tb_sp", "keyString=?", new String[]{key});
            ContentValues contentValues = new ContentValues();
            contentValues.put("keyString", key);
            contentValues.put("valString", "");
            contentValues.put("valInteger", (Integer) 0);
            contentValues.put("valLong", (Integer) 0);
            contentValues.put("valFloat", Float.valueOf(value));
            contentValues.put("valDouble", (Integer) 0);
            contentValues.put("valBoolean", (Integer) 0);
            writableDatabase.insert("tb_sp", null, contentValues);
            ((BufferBinding) this.delegate).close();
        }
    }

    public void putInt(int value, String key) {
        if (((BufferBinding) this.delegate) != null) {
            SQLiteDatabase writableDatabase = ((BufferBinding) this.delegate).getWritableDatabase();
            writableDatabase.delete("tb_sp", "keyString=?", new String[]{key});
            ContentValues contentValues = new ContentValues();
            contentValues.put("keyString", key);
            contentValues.put("valString", "");
            contentValues.put("valInteger", Integer.valueOf(value));
            contentValues.put("valLong", (Integer) 0);
            contentValues.put("valFloat", (Integer) 0);
            contentValues.put("valDouble", (Integer) 0);
            contentValues.put("valBoolean", (Integer) 0);
            writableDatabase.insert("tb_sp", null, contentValues);
            ((BufferBinding) this.delegate).close();
        }
    }

    public void putString(String key, String value) {
        if (((BufferBinding) this.delegate) != null) {
            SQLiteDatabase writableDatabase = ((BufferBinding) this.delegate).getWritableDatabase();
            // The delete maps a null key to "", but keyString is still written with the raw key,
            // so a null key deletes the "" row and inserts a row whose key is null.
            writableDatabase.delete("tb_sp", "keyString=?", new String[]{key != null ? key : ""});
            ContentValues contentValues = new ContentValues();
            contentValues.put("keyString", key);
            contentValues.put("valString", value == null ? "" : value);
            contentValues.put("valInteger", (Integer) 0);
            contentValues.put("valLong", (Integer) 0);
            contentValues.put("valFloat", (Integer) 0);
            contentValues.put("valDouble", (Integer) 0);
            contentValues.put("valBoolean", (Integer) 0);
            writableDatabase.insert("tb_sp", null, contentValues);
            ((BufferBinding) this.delegate).close();
        }
    }

    /**
     * Always writes the per-key entry, even with null or "". LAST_CONNECTED_BT_ADDRESS is only
     * updated when the address is not empty, so clearing one key keeps the last global address.
     */
    public void putLastAddress(String key, String address) {
        putString("LAST_" + key, address);
        if (address == null || address.equals("")) {
            return;
        }
        putString("LAST_CONNECTED_BT_ADDRESS", address);
    }

    /**
     * Skips up to count bytes. When skip() makes no progress, a single read() tells a stall apart
     * from end of stream. Returns how many bytes were skipped: for example, count 10 with only 4
     * bytes left returns 4. A negative count returns 0.
     */
    public long a(long count) throws IOException {
        long remaining = count;
        if (remaining < 0) {
            return 0L;
        }
        while (remaining > 0) {
            long skipped = ((InputStream) this.delegate).skip(remaining);
            if (skipped > 0) {
                remaining -= skipped;
            } else {
                if (((InputStream) this.delegate).read() == -1) {
                    break;
                }
                remaining--;
            }
        }
        return count - remaining;
    }

    /**
     * Needs AppCompat menu presenter internals, which the stand-ins do not have; the original body is kept below.
     */
    public void b(Object menu, boolean closeAll) {
        // switch (this.mode) {
        // case 22:
        // ((y_2) this.delegate).o(menu);
        // break;
        // default:
        // // Before the callback runs, a D_2 submenu closes its whole parent menu chain
        // // through c(false).
        // if (menu instanceof D_2) {
        // ((D_2) menu).N.k().c(false);
        // }
        // w_2 callback = ((l.k_2) this.delegate).s;
        // if (callback != null) {
        // callback.b(menu, closeAll);
        // break;
        // }
        // break;
        // }

        throw new UnsupportedOperationException("AppCompat menu presenter internals");
    }

    @Override
    public View getRoot() {
        return (RelativeLayout) this.delegate;
    }

    /**
     * Cancels any pending hover action, then posts a new one 200 ms later for the popup after the
     * one owning menu. The menu is the token, so l() can cancel it. Nothing happens if menu is not
     * among the open popups.
     */
    /**
     * Needs AppCompat menu popup internals, which the stand-ins do not have; the original body is kept below.
     */
    public void d(Object menu, Object item) {
        // k.f_2 popup = (k.f_2) this.delegate;
        // k.e_2 nextInfo = null;
        // popup.t.removeCallbacksAndMessages(null);
        // ArrayList infos = popup.v;
        // int size = infos.size();
        // int i = 0;
        // while (true) {
        // if (i >= size) {
        // // -1 marks that menu was not found, so the check below returns early.
        // i = -1;
        // break;
        // } else if (menu == ((k.e_2) infos.get(i)).b) {
        // break;
        // } else {
        // i++;
        // }
        // }
        // if (i == -1) {
        // return;
        // }
        // int nextIndex = i + 1;
        // if (nextIndex < infos.size()) {
        // nextInfo = (k.e_2) infos.get(nextIndex);
        // }
        // K4_2 hoverRunnable = new K4_2(this, nextInfo, item, menu);
        // popup.t.postAtTime(hoverRunnable, menu, SystemClock.uptimeMillis() + 200);

        throw new UnsupportedOperationException("AppCompat menu popup internals");
    }

    public ContentInfo e() {
        return ((ContentInfo.Builder) this.delegate).build();
    }

    @Override
    public void onDevicesFound(ArrayList devices) {
        BluetoothMiniActivity bluetoothMiniActivity = (BluetoothMiniActivity) this.delegate;
        ((SwipeRefreshLayout) bluetoothMiniActivity.getBinding().u).setRefreshing(false);
        // Read only for its side effect of loading the store's class, as AppConfig.Companion was.
        Object companion = DeviceStore.class;
        DeviceStore.getInstance().updateDevices(devices);
        DeviceListAdapter2 deviceAdapter = bluetoothMiniActivity.adapter;
        if (deviceAdapter != null) {
            boolean modified = false;

            // Each scanned event updates the connection with the same address to the new
            // BluetoothDevice, or adds a new connection when no address matches.
            for (BleDeviceEvent event : (ArrayList<BleDeviceEvent>) devices) {
                ArrayList connections = deviceAdapter.items;
                boolean isNewDevice = true;
                int index = 0;

                for (Object obj : new ArrayList<Object>(connections)) {
                    int nextIndex = index + 1;
                    // The index can go negative only if it overflows; this branch throws.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }

                    MiniBleConnection connection = (MiniBleConnection) obj;
                    if (connection.getBluetoothDevice() != null) {
                        BluetoothDevice existingDevice = connection.getBluetoothDevice();
                        Intrinsics.checkNotNull(existingDevice);
                        if (existingDevice.getAddress() != null) {
                            BluetoothDevice currentDevice = connection.getBluetoothDevice();
                            Intrinsics.checkNotNull(currentDevice);
                            if (Intrinsics.areEqual(currentDevice.getAddress(), event.address)) {
                                connection.setBluetoothDevice(event.device);
                                isNewDevice = false;
                            }
                        } else {
                            // Connections with no device or no address are dropped. The loop
                            // walks a copy of the list, so removing from the list does not
                            // disturb the iteration.
                            connections.remove(obj);
                        }
                    } else {
                        connections.remove(obj);
                    }
                    index = nextIndex;
                }

                if (isNewDevice) {
                    connections.add(new MiniBleConnection(event));
                }
                // Set for every event, so any non-empty scan refreshes the adapter.
                modified = true;
            }

            if (modified) {
                deviceAdapter.updateIfIdle();
            }
        }
    }

    public void g(Bundle bundle) {
        ((ContentInfo.Builder) this.delegate).setExtras(bundle);
    }

    /**
     * Reads one unsigned byte in 0..255. End of stream throws k_2 rather than returning -1, so
     * callers never see a sentinel value.
     */
    public short h() throws IOException {
        InputStream inputStream = (InputStream) this.delegate;
        int value = inputStream.read();
        if (value == -1) {
            throw new EOFException();
        }
        return (short) value;
    }

    /**
     * Needs Glide data fetcher internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object i(Uri uri) {
        // return new com.bumptech.glide.load.data.a_2((ContentResolver) this.delegate, uri, 0);

        throw new UnsupportedOperationException("Glide data fetcher internals");
    }

    /**
     * Needs a measurement network callback internal (S1.J1_2), which the stand-ins do not have; the original body is kept below.
     */
    public void j(String key, int status, IOException error, byte[] body, Map headers) {
        // ((J1_2) this.delegate).y(key, status, error, body, headers);

        throw new UnsupportedOperationException("a measurement network callback internal (S1.J1_2)");
    }

    /**
     * Needs Glide model loader internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object k() {
        // H.d_2 holder = (H.d_2) this.delegate;
        // return new K0.k_2((x1.i_2) holder.p, (BaseController) holder.q);

        throw new UnsupportedOperationException("Glide model loader internals");
    }

    /**
     * Needs AppCompat menu popup internals, which the stand-ins do not have; the original body is kept below.
     */
    public void l(Object menu, Object item) {
        // ((k.f_2) this.delegate).t.removeCallbacksAndMessages(menu);

        throw new UnsupportedOperationException("AppCompat menu popup internals");
    }

    /**
     * Needs Play services task internals, which the stand-ins do not have; the original body is kept below.
     */
    public void m(Object result) {
        // ((V1.e_2) ((D2.h_2) this.delegate).p).a.g();

        throw new UnsupportedOperationException("Play services task internals");
    }

    /**
     * Needs AppCompat menu presenter internals, which the stand-ins do not have; the original body is kept below.
     */
    public boolean n(Object menu) {
        // switch (this.mode) {
        // case 22: {
        // Window.Callback callback = ((y_2) this.delegate).z.getCallback();
        // if (callback != null) {
        // // 108 is Window.FEATURE_SUPPORT_ACTION_BAR, the feature id passed when the
        // // action bar menu opens.
        // callback.onMenuOpened(108, menu);
        // }
        // return true;
        // }
        // default: {
        // l.k_2 presenter = (l.k_2) this.delegate;
        // if (menu != presenter.q) {
        // // A submenu records the item id of its owning item before the callback is
        // // asked.
        // presenter.M = ((D_2) menu).O.o;
        // w_2 callback = presenter.s;
        // boolean handled = callback != null ? callback.n(menu) : false;
        // if (handled) {
        // return handled;
        // }
        // }
        // return false;
        // }
        // }

        throw new UnsupportedOperationException("AppCompat menu presenter internals");
    }

    /**
     * Two bytes in big-endian order, for example 0x12 then 0x34 gives 0x1234. The left operand is
     * evaluated first in Java, so the first byte read is the high byte.
     */
    public int o() throws IOException {
        return (h() << 8) | h();
    }

    /**
     * Needs a cancellation signal internal (g0.Q_2), which the stand-ins do not have; the original body is kept below.
     */
    public void onCancel() {
        // ((Q_2) this.delegate).a();

        throw new UnsupportedOperationException("a cancellation signal internal (g0.Q_2)");
    }

    /**
     * Needs Glide model loader factory internals, which the stand-ins do not have; the original body is kept below.
     */
    public Object p(Object factory) {
        // switch (this.mode) {
        // case 8:
        // return new F_2(this);
        // default:
        // return new P0.a_2((PreferenceWrapper) this.delegate);
        // }

        throw new UnsupportedOperationException("Glide model loader factory internals");
    }

    public void t(int flags) {
        ((ContentInfo.Builder) this.delegate).setFlags(flags);
    }

    public void s(Uri uri) {
        ((ContentInfo.Builder) this.delegate).setLinkUri(uri);
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) this.delegate;
        // Keeps the insets only when the layout fits system windows; requestLayout runs only when
        // the stored value actually changes.
        WindowInsetsCompat newInsets = collapsingToolbarLayout.getFitsSystemWindows() ? insets : null;
        if (!Objects.equals(collapsingToolbarLayout.O, newInsets)) {
            collapsingToolbarLayout.O = newInsets;
            collapsingToolbarLayout.requestLayout();
        }
        // Returns the insets after consuming the system window insets.
        return WindowInsetsCompat.toWindowInsetsCompat(insets.toWindowInsets().consumeSystemWindowInsets());
    }

    /**
     * Needs the AppCompat Toolbar, which the stand-ins do not have; the original body is kept below.
     */
    public boolean r(Object menu, MenuItem menuItem) {
        // ((Toolbar) this.delegate).getClass();
        // return false;

        throw new UnsupportedOperationException("the AppCompat Toolbar");
    }

    /**
     * Loops until length bytes are read or the stream ends, so the result is only short at end of
     * stream. It throws k_2 only when nothing at all was read.
     */
    public int read(byte[] buffer, int length) throws IOException {
        int total = 0;
        int readCount = 0;
        while (total < length && (readCount = ((InputStream) this.delegate).read(buffer, total, length - total)) != -1) {
            total += readCount;
        }
        if (total == 0 && readCount == -1) {
            throw new EOFException();
        }
        return total;
    }

    /**
     * Needs the AppCompat Toolbar and its menu internals, which the stand-ins do not have; the original body is kept below.
     */
    public void v(Object menu) {
        // Toolbar toolbar = (Toolbar) this.delegate;
        // l.k_2 presenter = toolbar.o.H;
        // // When the presenter handles the call, h() returning true, the menu providers are not
        // // notified.
        // if (presenter != null && presenter.h()) {
        // return;
        // }
        // for (g0.y_2 provider : (CopyOnWriteArrayList<g0.y_2>) toolbar.U.p) {
        // provider.a.s();
        // }

        throw new UnsupportedOperationException("the AppCompat Toolbar and its menu internals");
    }

    public boolean getBooleanSetting(String key, boolean defaultValue) {
        Cursor rawQuery;
        if (((BufferBinding) this.delegate) != null) {
            SQLiteDatabase readableDatabase = ((BufferBinding) this.delegate).getReadableDatabase();
            // Only a stored 1 counts as true; any other stored value reads as false.
            boolean stored = true;
            rawQuery = readableDatabase.rawQuery("select * from tb_sp where keyString=? limit 0,1", new String[]{key});
            if (rawQuery.moveToFirst()) {
                if (rawQuery.getInt(rawQuery.getColumnIndexOrThrow("valBoolean")) != 1) {
                    stored = false;
                }
                defaultValue = stored;
            }
            rawQuery.close();
            ((BufferBinding) this.delegate).close();
        }
        return defaultValue;
    }

    public float getFloatSetting(String key, float defaultValue) {
        Cursor rawQuery;
        if (((BufferBinding) this.delegate) != null) {
            rawQuery = ((BufferBinding) this.delegate).getReadableDatabase().rawQuery("select * from tb_sp where keyString=? limit 0,1", new String[]{key});
            if (rawQuery.moveToFirst()) {
                defaultValue = rawQuery.getFloat(rawQuery.getColumnIndexOrThrow("valFloat"));
            }
            rawQuery.close();
            ((BufferBinding) this.delegate).close();
        }
        return defaultValue;
    }

    public int getIntSetting(String key, int defaultValue) {
        Cursor rawQuery;
        if (((BufferBinding) this.delegate) != null) {
            rawQuery = ((BufferBinding) this.delegate).getReadableDatabase().rawQuery("select * from tb_sp where keyString=? limit 0,1", new String[]{key});
            if (rawQuery.moveToFirst()) {
                defaultValue = rawQuery.getInt(rawQuery.getColumnIndexOrThrow("valInteger"));
            }
            rawQuery.close();
            ((BufferBinding) this.delegate).close();
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        int currentMode = this.mode;
        if (currentMode != 15) {
            return super.toString();
        }
        // Mode 15 prints the vector as "[a, b, c]", and an empty vector prints "[]". All other
        // modes use Object.toString.
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        int index = 0;
        while (true) {
            FlexBuffers.Vector vector = (FlexBuffers.Vector) this.delegate;
            int size = vector.size();
            if (index >= size) {
                return sb.append("]").toString();
            }
            sb.append(vector.get(index).toString());
            if (index != size - 1) {
                sb.append(", ");
            }
            index++;
        }
    }

    public FlexBuffers.Reference elementAt(int index) {
        FlexBuffers.Vector vector = (FlexBuffers.Vector) this.delegate;
        // An index past the end gives the shared S4.c_2.d instead of throwing; a negative index is
        // not checked here.
        // FlexBuffers.Vector.get does the element offset arithmetic (offset b plus index times the
        // element width c) and returns the null reference past the end.
        return vector.get(index);
    }
}
