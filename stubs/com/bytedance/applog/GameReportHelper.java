/*
 * Each event only logs its arguments in order, and nothing is reported.
 */
package com.bytedance.applog;

import android.util.Log;

/** Stand-in for ByteDance's AppLog game reports (analytics service, not served here): each report is logged. */
public class GameReportHelper {
    private static final String TAG = "GameReportHelper";

    public static void onEventRegister(String method, boolean isSuccess) {
        Log.i(TAG, "onEventRegister " + method + " " + isSuccess);
    }

    public static void onEventLogin(String method, boolean isSuccess) {
        Log.i(TAG, "onEventLogin " + method + " " + isSuccess);
    }

    public static void onEventPurchase(String type, String name, String id, int number, String channel,
                                       String currency, boolean isSuccess, int amount) {
        Log.i(TAG, "onEventPurchase " + type + " " + name + " " + id + " " + number + " " + channel + " "
                + currency + " " + isSuccess + " " + amount);
    }
}
