/*
 * Reports on the device display: whether a software navigation bar is shown, how tall it is, and
 * the display metrics. The methods share no state and can be called in any order. The first two
 * use reflection and keep a default (the resource value or 0) when the lookup fails. The metrics
 * method uses the application context when it is given null.
 */
package com.pelrovan.ifootagemoco.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.pelrovan.ifootagemoco.IFootageMocoApplication;

import java.lang.reflect.Method;

/**
 * 屏幕相关的工具方法
 */
public class ScreenUtils {

    /**
     * 系统属性 qemu.hw.mainkeys 可覆盖资源配置
     *
     * @param context
     * @return 虚拟导航键显示状态
     */
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        // The flag is looked up by name in the framework package; an id of 0 means it isn't
        // defined there, so the result stays false unless the property below overrides it.
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // A property value of "1" forces false and "0" forces true; any other value, including
            // empty, keeps the resource value.
            if (!"1".equals(navBarOverride)){
                if ("0".equals(navBarOverride))
                    hasNavigationBar = true;
            }else {
                hasNavigationBar = false;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;
    }


    /**
     * 获取虚拟导航按键栏的高度
     *
     * @param context
     * @return 高度，获取失败时为0
     */
    public static int getVirtualBarHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        int height = 0;
        try {
            // The real height includes the bar and getHeight excludes it, so the difference is the
            // bar height. For example, 2340 real minus 2214 usable gives 126. If reflection fails,
            // the result stays 0.
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            height = dm.heightPixels - display.getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }


    /**
     * @param context 上下文，为null时使用应用上下文
     * @return 屏幕尺寸信息，三星设备包含虚拟导航栏
     */
    public static DisplayMetrics getDispalyMetrics(Context context) {
        if (context == null) {
            context = IFootageMocoApplication.getContext();
        }

        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // On Samsung the real metrics include the navigation bar area; on other makers getMetrics
        // gives only the usable area.
        if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
            display.getRealMetrics(displayMetrics);
        } else {
            display.getMetrics(displayMetrics);
        }
        return displayMetrics;
    }
}
