/*
 * Forwards initialization, register events and login events to ReyunSdk, logging each payload
 * first. The SDK receives the application context and the same channel ID the other trackers use,
 * so init should precede the Track calls.
 */
package com.lannetor.bubblefish;

import com.b.a.b.ReyunSdk;

import org.cocos2dx.javascript.AppActivity;

/**
 * 热云统计功能
 */

public class Reyun {

    /**
     * 初始化
     *
     * @param activity 当前Activity
     * @param token    Cocos里写入的token
     */
    public static void init(AppActivity activity, String token) {
        ReyunSdk.init(activity.getApplication(), token, Utils.getChannelId());
    }

    /**
     * 注册统计
     *
     * @param registerInfo 注册数据
     */
    public static void TrackRegister(String registerInfo) {
        Utils.logInfo("热云注册：" + registerInfo);
        ReyunSdk.trackRegister(registerInfo);
    }

    /**
     * 登录统计
     *
     * @param loginInfo 登录数据
     */
    public static void TrackLogin(String loginInfo) {
        Utils.logInfo("热云登录：" + loginInfo);
        ReyunSdk.trackLogin(loginInfo);
    }
}
