/*
 * init only logs the config's toString.
 */
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

/** Stand-in for ByteDance's AppLog (analytics service, not served here): it logs what it is given. */
public class AppLog {
    public static void setEnableLog(boolean enable) {
        Log.i("AppLog", "setEnableLog " + enable);
    }

    public static void init(Context context, InitConfig config) {
        Log.i("AppLog", "init " + config);
    }
}
