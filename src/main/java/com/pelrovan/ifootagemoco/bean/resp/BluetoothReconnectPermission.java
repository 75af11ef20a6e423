/*
 * Plain holder for an address string and a reconnect flag. address starts as an empty string
 * rather than null, and isAllowReconnect starts as false.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public final class BluetoothReconnectPermission {
    private String address;
    private boolean isAllowReconnect;

    public BluetoothReconnectPermission() {
        address = "";
    }

    public final String getAddress() {
        return address;
    }

    public final boolean isAllowReconnect() {
        return isAllowReconnect;
    }

    /**
     * Stores the argument as given with no check, so passing null replaces the empty-string
     * default.
     */
    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAllowReconnect(boolean isAllowReconnect) {
        this.isAllowReconnect = isAllowReconnect;
    }
}
