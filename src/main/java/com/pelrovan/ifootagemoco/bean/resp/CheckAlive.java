/*
 * Holds a single alive flag, false until setAlive is called.
 */
package com.pelrovan.ifootagemoco.bean.resp;

public final class CheckAlive {
    private boolean isAlive;

    public final boolean isAlive() {
        return isAlive;
    }

    public final void setAlive(boolean isAlive) {
        this.isAlive = isAlive;
    }
}
