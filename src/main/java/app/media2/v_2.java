/*
 * Abstract u_2 whose only constructor requires a type and a characteristic.
 */
package app.media2;

import android.bluetooth.BluetoothGattCharacteristic;

public abstract class v_2 extends u_2{
	public v_2(final int type, final BluetoothGattCharacteristic characteristic) {
		super(type, characteristic);
	}
}
