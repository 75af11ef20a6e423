/*
 * Adds an optional timeout to s_2 operations: when l is positive, d schedules a DispatchRunnable
 * of kind 11 through b.y with delay l. Before completing, b, c and e remove any such pending
 * runnable from b.e and clear k.
 */
package app.media2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import app.tasks.DispatchRunnable;

public abstract class u_2 extends s_2{
	public DispatchRunnable k;
	public long l;
	public u_2(final int op) {
		super(op);
	}
	public u_2(final int op, final BluetoothGattCharacteristic characteristic) {
		super(op, characteristic);
	}
	@Override
	public void b(final BluetoothDevice device, final int status) {
		if (k != null) {
			b.e.removeCallbacks(k);
			k = null;
		}
		super.b(device, status);
	}
	@Override
	public final void c() {
		if (k != null) {
			b.e.removeCallbacks(k);
			k = null;
		}
		super.c();
	}
	@Override
	public final void d(final BluetoothDevice device) {
		// An l of zero or less schedules nothing and leaves k null.
		if (l > 0L) {
			k = new DispatchRunnable(this, 11, device);
			b.y(k, l);
		}
		super.d(device);
	}
	@Override
	public final boolean e(final BluetoothDevice device) {
		if (k != null) {
			b.e.removeCallbacks(k);
			k = null;
		}
		return super.e(device);
	}
	public final void g(final a_2 manager) {
		super.f(manager);
	}
}
