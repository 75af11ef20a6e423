/*
 * Plain holder pairing an a_2 instance with a BleCallback, with no behaviour.
 */
package app.media2;

import app.bluetooth.BleCallback;

public final class w_2 {
	public a_2 b;
	public BleCallback a;
}
