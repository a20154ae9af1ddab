/*
 * Reports register, login and purchase events to AppLog, but only for channels whose ID starts
 * with "ad_1". init saves the activity. On API 23+ it requests READ_PHONE_STATE and leaves doInit
 * to onRequestPermissionsResult; on older versions it initializes at once. isInit gates every
 * reporting method, so events sent before initialization are dropped. If the permission is denied,
 * doInit never runs and reporting stays off.
 */
package com.lannetor.bubblefish;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字节跳动统计，根据渠道ID判断是否启用
 */

public class ByteDance {

    // 请求电话状态权限码
    private static final int PERMISSION_PHONE_STATE = 0x64;

    private static AppActivity mActivity;

    /**
     * Set only by doInit. While it is false, register, login and purchase return without
     * reporting.
     */
    private static boolean isInit;

    //AppID
    private static final String APPID = "YOUR_BYTEDANCE_APP_ID";

    /**
     * Matched as a prefix: "ad_1" and "ad_12" both enable reporting, while "ad_2" does not.
     */
    private static final String BYTEDANCE_CHANNEL = "ad_1";

    public static void init(AppActivity activity) {
        //先保存引用
        mActivity = activity;
        //如果无需初始化，返回
        if (!isByteDanceChannel())
            return;
        //判断是否需要请求权限
        if (!isNeedToRequestPhoneStatePermission())
            doInit();
    }

    //真正的初始化
    public static void doInit() {
        // The channel ID that decides enablement is also passed to AppLog as its channel.
        InitConfig config = new InitConfig( APPID,Utils.getChannelId());
        config.setUriConfig(0);
        AppLog.setEnableLog(true);
        config.setEnablePlay(true);
        AppLog.init(mActivity, config);
        isInit = true;
    }

    /**
     * 注册事件上报
     *
     * @param info 注册方式
     */
    public static void register(String info) {
        if (!isByteDanceChannel())
            return;
        if (!isInit)
            return;
        GameReportHelper.onEventRegister(info, true);
    }

    /**
     * 登陆事件上报
     *
     * @param info 登录方式
     */
    public static void login(String info) {
        if (!isByteDanceChannel())
            return;
        if (!isInit)
            return;
        GameReportHelper.onEventLogin(info, true);
    }

    /**
     * 支付事件上报
     *
     *  |          key                       |                   值                         |
     * contentType       支付类型         String
     * contentName       支付物品名称      String
     * contentId         支付物品ID       String
     * contentNumber     支付物品数量      Int
     * paymentChannel    支付渠道         String
     * currency          币种             String
     * currencyAmount    金额             Int
     * isSuccess              Boolean
     *
     *
     * @param info json数据
     */
    public static void purchase(String info){
        if (!isByteDanceChannel())
            return;
        if (!isInit)
            return;

        // Every key is required. A missing or mistyped key makes the getter throw JSONException,
        // so the event is not sent and only a stack trace is printed.
        try {
            JSONObject infoObj = new JSONObject(info);
            String contentType = infoObj.getString("contentType");
            String contentName = infoObj.getString("contentName");
            String contentID = infoObj.getString("contentId");
            int contentNum = infoObj.getInt("contentNumber");
            String payChannel = infoObj.getString("paymentChannel");
            String currency = infoObj.getString("currency");
            int currencyAmount = infoObj.getInt("currencyAmount");
            boolean isSuccess = infoObj.getBoolean("isSuccess");
            // The argument order differs from the JSON order: isSuccess comes before
            // currencyAmount.
            GameReportHelper.onEventPurchase(contentType, contentName, contentID, contentNum, payChannel, currency, isSuccess, currencyAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //判断是否启用字节（从渠道ID判断）
    private static boolean isByteDanceChannel() {
        String channelID = Utils.getChannelId();
        return channelID.startsWith(BYTEDANCE_CHANNEL);
    }


    //是否需要请求权限
    private static boolean isNeedToRequestPhoneStatePermission() {
        // Despite its name, this also fires the permission request. It returns true on API 23+
        // even when the permission is already granted, so init then always waits for the callback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mActivity.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, PERMISSION_PHONE_STATE);
            return true;
        }
        return false;
    }

    /**
     * 处理权限申请回调
     *
     * @param requestCode  请求码
     * @param grantResults 返回值列表
     */
    public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (requestCode == PERMISSION_PHONE_STATE) {
            Utils.logWarning("权限确认grantResults:" + Arrays.toString(grantResults));
            // Only the first entry is checked because only one permission was requested. An empty
            // result leaves reporting uninitialized.
            if (grantResults.length > 0 && grantResults[0] ==  PackageManager.PERMISSION_GRANTED ) {
                doInit();
            }
        }
    }
}
