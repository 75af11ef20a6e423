/*
 * Defines a single dialog id constant, 0, for this package.
 */
package com.pelrovan.ifootagemoco.objecttracking;

public class Constant {
    public static final int DIALOG_ID_SHOW_TRACKER_LIST = 0;
}
