/*
 * Base for queued operations that carry an operation code c and, in one constructor, a GATT
 * characteristic d. f binds the operation to an a_2 instance, and a() adds it to one of that
 * instance's queues unless g is already set, then calls v(false) on it. Once flag i is set, b, c
 * and e return without posting their task through b.x. Flag h does the same for d alone.
 */
package app.media2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.ConditionVariable;

import java.util.Deque;

import app.bluetooth.BleConnectionListener;
import app.bluetooth.DeviceLostCallback;

public abstract class s_2 {
	public final int c;
	public a_2 a;
	public a_2 b;
	public final BluetoothGattCharacteristic d;
	public boolean g;
	public boolean h;
	public boolean i;
	public BleConnectionListener e;
	public DeviceLostCallback f;
	public static final int j = 0;
	public s_2(final int op) {
		c = op;
		d = null;
		new ConditionVariable(true);
	}
	public s_2(final int op, final BluetoothGattCharacteristic characteristic) {
		c = op;
		this.d = characteristic;
		new ConditionVariable(true);
	}

	public void a() {
		final a_2 m = a;
		// Queue the operation only once, then let the manager continue.
		if (!g) {
			Deque queue;
			// m.g is used only when m.h is true and m.g is not null; every other case falls back
			// to m.f.
			if (!m.h || (queue = m.g) == null) {
				queue = m.f;
			}
			queue.add(this);
			g = true;
		}
		m.v(false);
	}
	public void b(final BluetoothDevice device, final int status) {
		if (i) {
			return;
		}
		i = true;
		b.x(new q_2(this, device, status));
	}
	public void c() {
		if (i) {
			return;
		}
		i = true;
		b.x(new r_2(this));
	}
	public void d(final BluetoothDevice device) {
		if (h) {
			return;
		}
		h = true;
		b.x(new r_2(this, device));
	}
	public boolean e(final BluetoothDevice device) {
		if (i) {
			return false;
		}
		i = true;
		b.x(new q_2(this, device));
		return true;
	}
	public void f(final a_2 manager) {
		a = manager;
		if (b == null) {
			b = manager;
		}
	}
}
