/*
 * Converts between pixels and density-independent units using the display density, adding 0.5 to
 * each result; at density 2, 100 px gives 50.5.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;

public class ViewUtils {

    public static float px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (pxValue / scale + 0.5f);
    }
	
	public static float dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (dipValue * scale + 0.5f);
    }
}
