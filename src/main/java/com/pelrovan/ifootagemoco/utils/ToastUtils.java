/*
 * Shows toasts through one shared static Toast, cancelling whatever is still on screen before each
 * new one, so messages replace each other instead of queueing. The four methods differ only in
 * text versus string resource and short versus long duration.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 全局统一处理Toast显示，不会发生Toast重叠问题
 */
public class ToastUtils {

    /**
     * Last toast shown by any of the four methods; null until the first call.
     */
    private static Toast mToast;

    /**
     * 简短时间显示Toast
     *
     * @param msg 显示的内容
     */
    public static void showToast(Context context, String msg) {
        // Cancelling first hides the previous message at once.
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 长时间显示Toast
     *
     * @param msg 显示的内容
     */
    public static void showToastLong(Context context, String msg) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        mToast.show();
    }

    /**
     * 简短时间显示Toast
     *
     * @param resId 显示的内容资源
     */
    public static void showToast(Context context, int resId) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        mToast.show();
    }

    /**
     * 长时间显示Toast
     *
     * @param resId 显示的内容资源
     */
    public static void showToastLong(Context context, int resId) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        mToast.show();
    }
}
