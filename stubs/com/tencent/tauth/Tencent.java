/*
 * All instances share one static map from request code to listener. start stores the listener
 * before launching QQ for a result, so a second request with the same code replaces the first.
 * onActivityResultData returns false for a code that nothing waits on.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for QQ's SDK (sign-in and share service, not served here). Login and each share start QQ's
 * activity for a result and remember the listener; onActivityResultData hands QQ's reply to the
 * listener that asked, once.
 */
public class Tencent {
    private static final String TAG = "Tencent";
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final int REQUEST_LOGIN = 101;
    private static final int REQUEST_SHARE_QQ = 102;
    private static final int REQUEST_SHARE_QZONE = 103;
    private static final Map<Integer, IUiListener> sListeners = new HashMap<>();

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context) {
        Log.i(TAG, "createInstance " + appId);
        return new Tencent(appId);
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        Bundle params = new Bundle();
        params.putString("scope", scope);
        start(activity, "login", params, REQUEST_LOGIN, listener);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        start(activity, "shareToQQ", params, REQUEST_SHARE_QQ, listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        start(activity, "shareToQzone", params, REQUEST_SHARE_QZONE, listener);
    }

    private void start(Activity activity, String action, Bundle params, int requestCode, IUiListener listener) {
        Log.i(TAG, action + " " + params);
        Intent intent = new Intent(action).setPackage(QQ_PACKAGE).putExtras(params).putExtra("appid", mAppId);
        sListeners.put(requestCode, listener);
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        IUiListener asked = sListeners.remove(requestCode);
        if (asked == null) {
            return false;
        }
        Log.i(TAG, "onActivityResultData " + requestCode + " " + resultCode + " " + data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            JSONObject reply = new JSONObject();
            Bundle extras = data.getExtras();
            if (extras != null) {
                for (String key : extras.keySet()) {
                    try {
                        reply.put(key, JSONObject.wrap(extras.get(key)));
                    } catch (Exception e) {
                        Log.w(TAG, e);
                    }
                }
            }
            asked.onComplete(reply);
        } else if (resultCode == Activity.RESULT_CANCELED) {
            asked.onCancel();
        } else {
            asked.onError(new UiError(resultCode, "QQ answered " + resultCode));
        }
        return true;
    }
}
