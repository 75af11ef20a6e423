/*
 * Mutable holder with done and ready flags, a pending object and an item list.
 */
package app.worker;

import java.util.ArrayList;

public final class Buffer {
    public boolean done;
    public Object pending;
    public boolean ready;
    public final ArrayList<Object> items = new ArrayList<>();
}
