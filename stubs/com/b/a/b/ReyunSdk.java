/*
 * Calls only log, and nothing is sent.
 */
package com.b.a.b;

import android.app.Application;
import android.util.Log;

/** Stand-in for Reyun's SDK (analytics service, not served here): each report is logged. */
public class ReyunSdk {
    public static void init(Application application, String appKey, String channel) {
        Log.i("ReyunSdk", "init " + appKey + " " + channel);
    }

    public static void trackRegister(String account) {
        Log.i("ReyunSdk", "trackRegister " + account);
    }

    public static void trackLogin(String account) {
        Log.i("ReyunSdk", "trackLogin " + account);
    }
}
