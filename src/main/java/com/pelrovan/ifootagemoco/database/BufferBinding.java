/*
 * Counts opens and closes of one shared SQLite connection. openDatabase increments openCounter and
 * fetches the writable database from openHelper only on the first open; closeDatabase decrements
 * the counter and closes the connection only when it reaches zero. The get and close wrappers
 * route to these two methods. Both methods are synchronized, so the counter change and the open or
 * close happen together. Every open must be paired with exactly one close.
 */
package com.pelrovan.ifootagemoco.database;

import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * One class serving two roles, picked by kind. Kind 0 is the shared tb_sp database (instance,
 * with openHelper) whose connection is opened once and closed when the last user closes it. The
 * four-argument constructor makes a layout binding of a root view and its one child view, which
 * the callers read as wheelView, first, player or bufferPanel.
 */
public final class BufferBinding implements ViewBinding {
    public static volatile BufferBinding instance;
    public static SpTableOpenHelper openHelper;

    public final int kind;
    public AtomicInteger openCounter;
    public SQLiteDatabase database;

    public View root;
    public Object first;
    public Object wheelView;
    public Object player;
    public Object bufferPanel;

    /**
     * The boolean only tells this overload apart from the binding one.
     */
    public BufferBinding(int kind, boolean unused) {
        this.kind = kind;
    }

    /**
     * The one child is stored in all four view fields, so whichever name a caller reads, it gets
     * the same object.
     */
    public BufferBinding(View root, Object child, int kind, boolean unused) {
        this.kind = kind;
        this.root = root;
        this.first = child;
        this.wheelView = child;
        this.player = child;
        this.bufferPanel = child;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    /**
     * The first open of a round opens the connection; later opens share it.
     */
    public synchronized SQLiteDatabase openDatabase() {
        if (this.openCounter.incrementAndGet() == 1) {
            this.database = openHelper.getWritableDatabase();
        }
        return this.database;
    }

    /**
     * The connection closes only when every open has been matched by a close.
     */
    public synchronized void closeDatabase() {
        // Example: three opens move the count 0→1→2→3 and open the connection once; three closes
        // move it back to 0 and close the connection on the last one.
        if (this.openCounter.decrementAndGet() == 0) {
            this.database.close();
        }
    }

    public SQLiteDatabase getReadableDatabase() {
        return openDatabase();
    }

    public SQLiteDatabase getWritableDatabase() {
        return openDatabase();
    }

    public void close() {
        closeDatabase();
    }
}
