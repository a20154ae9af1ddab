/*
 * Decides whether the display has a cutout. On API 28+ it reads the DisplayCutout from the window
 * insets. Below that it picks a check from Build.MANUFACTURER, compared case-insensitively. Each
 * vendor check probes a system feature or calls reflectively and falls back to false on any
 * exception, and unknown manufacturers report false. init must store the activity before
 * hasNotchInScreen is called.
 */
package com.lannetor.bubblefish;

import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;

import java.lang.reflect.Method;

import org.cocos2dx.javascript.AppActivity;

/**
 * 异形屏判断
 */

public class ScreenAdapter {

    private static AppActivity mActivity;

    /**
     * 初始化
     *
     * @param activity 传入Activity实例
     */
    public static void init(AppActivity activity) {
        mActivity = activity;
    }

    /**
     * 判断是否是异形屏
     *
     * @return 是/否
     */
    public static boolean hasNotchInScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // getRootWindowInsets is only available once the decor view is attached to a window,
            // so call this after the window is shown.
            DisplayCutout cutout = mActivity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            // Any non-null cutout counts, whatever its size.
            if (cutout == null) {
                return false;
            } else {
                return true;
            }
        }
        String manufacturer = Build.MANUFACTURER;
        // Reached only below API 28, so newer devices from these manufacturers never use the
        // vendor checks.
        if (manufacturer.equalsIgnoreCase("huawei")) {//华为
            return hasNotchHw();
        } else if (manufacturer.equalsIgnoreCase("oppo")) { //OPPO
            return hasNotchOPPO();
        } else if (manufacturer.equalsIgnoreCase("vivo")) { //VIVO
            // Calls the reflective check twice, once for the log and once for the result.
            Log.e("Has", hasNotchVIVO() ? "1" : "2");
            return hasNotchVIVO();
        } else if (manufacturer.equalsIgnoreCase("xiaomi")) { //小米
            return hasNotchXiaoMi();
        }

        return false;
    }

    /**
     * OPPO刘海屏判断方式
     *
     * @return 是刘海屏或不是
     */
    private static boolean hasNotchOPPO() {
        return mActivity.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    /**
     * VIVO刘海屏判断方式
     *
     * @return 是刘海屏或不是
     */
    private static boolean hasNotchVIVO() {
        boolean ret = false;
        try {
            Class<?> FtFeature = Class.forName("android.util.FtFeature");
            Method isFeatureSupport = FtFeature.getMethod("isFeatureSupport", int.class);
            // isFeatureSupport is static, so the invoke target is ignored, and 0x00000020 is
            // passed through unchanged.
            ret = (boolean) isFeatureSupport.invoke(FtFeature, 0x00000020);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 小米刘海屏判断方式
     *
     * @return 是刘海屏或不是
     */
    private static boolean hasNotchXiaoMi() {
        boolean ret = false;
        try {
            Class<?> SystemProperties = Class.forName("android.os.SystemProperties");
            Method getInt = SystemProperties.getMethod("getInt", String.class, int.class);
            // True only when the property reads exactly 1. A missing property yields the default
            // 0, giving false.
            ret = ((int) getInt.invoke(SystemProperties, "ro.miui.notch", 0)) == 1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * 华为刘海屏判断方式
     *
     * @return 是刘海屏或不是
     */
    private static boolean hasNotchHw() {
        boolean ret = false;
        try {
            // Loaded through the activity's class loader. Any failure leaves ret false without
            // printing anything, unlike the other checks.
            ClassLoader cl = mActivity.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (Exception e) {
        }

        return ret;
    }

}
