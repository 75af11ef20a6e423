/*
 * Writes a byte payload to a characteristic as packets. h returns the next packet; i posts a
 * DispatchRunnable with that packet q and its index, then advances s, and also posts a ViewTask
 * once t is set. With no Chunker in n, or no data, h returns the whole payload as one packet. The
 * payload constructor uses code 7 and write type no-response, and keeps at most mtu bytes.
 */
package app.media2;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;

import java.util.Arrays;

import app.ble.Chunker;
import app.ble.action.BleActionCallback;
import app.sheet.ViewTask;
import app.tasks.DispatchRunnable;

public final class x_2 extends v_2  {
	public final byte[] o;
	public static final Chunker u;
	public Chunker n;
	public final int p;
	public int s;
	public byte[] r;
	public byte[] q;
	public boolean t;
	public BleActionCallback m;
	static {
		u = new Chunker(1);
	}
	public x_2(int op, BluetoothGattCharacteristic characteristic) {
		super(op, characteristic);
		o = null;
		p = 0;
		s = 0;
		t = true;
	}
	public x_2(final BluetoothGattCharacteristic characteristic, final int mtu, final byte[] data) {
		super(7, characteristic);
		byte[] nd = null;
		s = 0;
		t = false;
		if (data.length < 0) {
			nd = null;
		}
		else {
			final int min = Math.min(data.length, mtu);
			nd = new byte[min];
			System.arraycopy(data, 0, nd, 0, nd.length);
		}
		this.o = nd;
		p = BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
	}

	@Override
	public final void f(a_2 manager) {
		super.g(manager);
	}

	/**
	 * Each h must be followed by i before the next h, since h consumes the prefetched r while only
	 * i advances s. Example: mtu 23 gives 20-byte packets, and 45 bytes are split into three. The
	 * first packet is bytes 0 to 19 with r set to 20 to 39. The second is 20 to 39 with r set to
	 * 40 to 44. The third is 40 to 44 with r null, which sets t.
	 */
	public final byte[] h(final int mtu) {
		final Chunker mChunker = n;
		final byte[] data = o;
		if (mChunker == null || data == null) {
			t = true;
			q = data;
			if (data != null) {
				return data;
			}
			return new byte[0];
		}
		// Signed writes leave less room for the payload.
		int maxLength;
		if (p == BluetoothGattCharacteristic.WRITE_TYPE_SIGNED) {
			maxLength = mtu - 12;
		}else {
			maxLength = mtu - 3;
		}
		byte[] chunk = r;
		if (chunk == null) {
			final int offset = s * maxLength;
			final int min = Math.min(maxLength, data.length - offset);
			if (min > 0) {
				chunk = new byte[min];
				System.arraycopy(data, offset, chunk, 0, min);
			}
		}
		// The following packet is prepared ahead so the last one can be recognised.
		if (chunk != null) {
			byte[] next = null;
			final int offset = (s + 1) * maxLength;
			final int min = Math.min(maxLength, data.length - offset);
			if (min > 0) {
				next = new byte[min];
				System.arraycopy(data, offset, next, 0, min);
			}
			r = next;
		}
		if (r == null) {
			t = true;
		}
		q = chunk;
		if (chunk != null) {
			return chunk;
		}
		return new byte[0];
	}
	
	public final boolean i(final BluetoothDevice device, final byte[] array) {
		final a_2 manager = this.b;
		final int index = this.s;
		manager.x(new DispatchRunnable(this, device, q, index));
		++this.s;
		if (t) {
			this.b.x(new ViewTask(this, device));
		}
		// A default-type write counts as successful only when array equals the sent packet q;
		// other write types always return true.
		return this.p != BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT || Arrays.equals(array, this.q);
	}

}
