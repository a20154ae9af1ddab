/*
 * Static wrapper over the JPush SDK; init must run first because setAlias and setTags pass along
 * the activity it stores.
 */
package com.lannetor.bubblefish;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

import org.cocos2dx.javascript.AppActivity;

public class Push {
    private static AppActivity mActivity;
    private static int sequence = 1;

    public static void init(AppActivity activity) {
        mActivity = activity;
        JPushInterface.setDebugMode(true);
        JPushInterface.init(mActivity);
    }

    public static void setAlias(String alias) {
        // Each alias or tag request gets a new sequence number, so the first request after startup
        // sends 2.
        sequence++;
        JPushInterface.setAlias(mActivity, sequence, alias);
    }
    public static void setTags(Set<String> set) {
        sequence++;
        JPushInterface.setTags(mActivity, sequence, set);
    }

}
