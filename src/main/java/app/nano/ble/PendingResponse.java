/*
 * Pairs a byte array with a ResponseCallback in two public, mutable fields.
 */
package app.nano.ble;

public final class PendingResponse {
    public byte[] data;
    public ResponseCallback callback;
}
