/*
 * Starts QQ or WeChat login, and only when the matching client is installed. init must run first
 * to store the Tencent instance, the activity and one shared QQLoginListener. QQ results come back
 * through the host activity's onActivityResult, which must forward them here. WeChat authorization
 * is started through WXEntryActivity.
 */
package com.lannetor.bubblefish;

import android.content.Intent;

import com.lannetor.bubblefish.b.QQLoginListener;
import com.lannetor.bubblefish.wxapi.WXEntryActivity;
import com.tencent.tauth.Tencent;

import org.cocos2dx.javascript.AppActivity;

/**
 * qq或者微信登录
 */

public class Login {

    private static Tencent mTencent;
    private static AppActivity mActivity;
    private static QQLoginListener mQQCallback;

    /**
     * 初始化
     *
     * @param activity 引用Activity
     * @param tencent  引用QQ
     */
    public static void init(AppActivity activity, Tencent tencent) {
        //保存引用
        mTencent = tencent;
        mActivity = activity;
        //构建回调
        mQQCallback = new QQLoginListener();
    }


    /**
     * QQ登录
     */
    public static void qqLogin() {
        if (Utils.isQQInstall()) {
            Utils.logInfo("QQ登录认证");
            // The "all" scope is passed through unchanged, and the shared listener receives the
            // outcome.
            mTencent.login(mActivity, "all", mQQCallback);
        }
    }

    /**
     * 微信登录
     */
    public static void wxLogin() {
        if (Utils.isWXInstall()) {
            Utils.logInfo("微信登录认证");
            WXEntryActivity.SendAuthRequest("none");
        }
    }


    /**
     * Activity结果回调
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回数据
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the same mQQCallback that login used, so the result reaches that listener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQCallback);
    }
}
