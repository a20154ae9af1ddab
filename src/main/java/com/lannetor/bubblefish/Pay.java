/*
 * Launches Alipay and WeChat Pay. init stores the WeChat API, the activity, the app ID and the
 * merchant ID that wxPay needs. aliPay runs the blocking payV2 call on a new thread and posts the
 * result map to mAliHandler, which parses it and only logs success or failure. wxPay builds a
 * PayReq from server-issued JSON fields plus the stored IDs.
 */
package com.lannetor.bubblefish;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.lannetor.bubblefish.a.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Map;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;

/**
 * 弹出支付功能
 */

public class Pay {

    //微信支付API
    private static IWXAPI mWxApi;
    //应用Activity
    private static AppActivity mActivity;
    //appID
    private static String mAppId;
    //商户号
    private static String mPartnerId;

    //支付宝回调标识
    private static final int SDK_PAY_FLAG = 1;

    /**
     * 初始化
     *
     * @param activity 传入Activity实例
     * @param wxapi    微信支付API
     * @param appID    微信appId
     * @param partnerID 商户号
     */
    public static void init(AppActivity activity, IWXAPI wxapi, String appID, String partnerID) {
        //保存应用数据引用
        mWxApi = wxapi;
        mActivity = activity;
        //保存其他数据
        mAppId = appID;
        mPartnerId = partnerID;
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 在JS中返回的order，即需要的支付信息
     */
    public static void aliPay(final String payInfo) {
        Utils.logInfo(payInfo);
        // payV2 blocks until the payment flow ends, so it runs on its own thread instead of the
        // caller's.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(mActivity);
                Map<String, String> result = alipay.payV2(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Sends the result through the Handler, so parsing happens on the thread whose
                // Looper the Handler was bound to, not on the worker thread.
                mAliHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * 支付宝支付回调
     */
    private static Handler mAliHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回的信息
                    String resultStatus = payResult.parseResult();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Utils.logInfo("支付成功，" + payResult);
                    } else {
                        Utils.logInfo("支付失败，" + payResult);
                    }
                    break;
                }
            }
        }
    };

    /**
     * 微信支付
     *
     * @param priceInfo json数据
     */
    public static void wxPay(final String priceInfo) {
        Utils.logInfo("微信支付：" + priceInfo);
        // If WeChat is not installed, nothing is sent and no callback follows.
        if (Utils.isWXInstall()) {
            try {
                Utils.logInfo("微信支付请求发送");
                // prepayId, nonceStr, timeStamp and paySign are all required. A missing key
                // throws, the exception is caught below, and no request is sent.
                JSONObject resultObj = new JSONObject(priceInfo);
                PayReq req = new PayReq();
                req.appId = mAppId;
                req.partnerId = mPartnerId;
                req.prepayId = resultObj.getString("prepayId");
                req.packageValue = "Sign=WXPay";
                req.nonceStr = resultObj.getString("nonceStr");
                req.timeStamp = resultObj.getString("timeStamp");
                // The JSON key paySign fills req.sign.
                req.sign = resultObj.getString("paySign");
                mWxApi.sendReq(req);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
