/*
 * Shares a local image to WeChat or QQ. Each public entry receives JSON with a "path" key, reads
 * it through getPathString, and calls the SDK only if that client is installed. WeChat gets the
 * decoded bitmap plus a square thumbnail. QQ gets the file path in a Bundle, and its results
 * return through onActivityResult to one shared QQShareListener. init must run before any share
 * call.
 */
package com.lannetor.bubblefish;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.lannetor.bubblefish.b.QQShareListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享功能
 */

public class Share {

    public static IWXAPI mWxApi;     //微信分享
    public static Tencent mTencent;    //QQ分享
    /**
     * One listener instance serves every QQ share call and its forwarded results.
     */
    private static QQShareListener mQQCallback;    //QQ分享回调
    private static AppActivity mActivity;         // 应用Activity
    /**
     * Used for both width and height, so a 300x600 image becomes a 150x150 thumbnail with its
     * aspect ratio stretched.
     */
    private static int THUMB_SIZE = 150;    //压缩图片大小

    /**
     * 初始化
     *
     * @param activity 传入Activity实例
     * @param wxapi    WX API
     * @param tencent  QQ API
     */
    public static void init(AppActivity activity, IWXAPI wxapi, Tencent tencent) {
        mActivity = activity;
        mWxApi = wxapi;
        mTencent = tencent;
        mQQCallback = new QQShareListener();
    }

    /**
     * 根据传入的数据中获取图片路径
     *
     * @param pathJson json数据
     * @return 图片路径
     */
    private static String getPathString(String pathJson) {
        String path = null;
        JSONObject pathObj = null;
        try {
            pathObj = new JSONObject(pathJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // A JSON object without "path" yields null after the stack trace is printed.
            path = pathObj.getString("path");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * 分享到微信好友和微信朋友圈
     *
     * @param pathJson 路径数据
     * @param scene    分享场景号码
     */
    private static void shareToWX(String pathJson, int scene) {
        if (Utils.isWXInstall()) {
            String path=getPathString(pathJson);
            Bitmap bmp = BitmapFactory.decodeFile(path);
            // decodeFile returns null for a missing or undecodable file, and the share then ends
            // silently.
            if (bmp == null) {
                return;
            }
            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imgObj;

            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
            bmp.recycle();
            msg.thumbData = Utils.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds serves as the request's transaction ID, so two
            // shares in the same millisecond would get the same ID.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // The callers choose the scene: WXSceneSession for friends and WXSceneTimeline for the
            // timeline.
            req.scene = scene;

            mWxApi.sendReq(req);
        }
    }

    /**
     * 分享到微信好友
     */
    public static void shareToWXFriend(String pathJson) {
        Utils.logWarning("分享到微信好友");
        shareToWX(pathJson, SendMessageToWX.Req.WXSceneSession);
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareToWXTimeline(String pathJson) {
        Utils.logWarning("分享到微信朋友圈");
        shareToWX(pathJson, SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * 分享到QQ好友
     */
    public static void shareToQQFriend(String pathJson) {
        Utils.logWarning("分享到QQ好友");
        if (Utils.isQQInstall()) {
            String path=getPathString(pathJson);
            Bundle params = new Bundle();
            params.putString("imageLocalUrl", path);
            params.putString("appName", "水族泡泡");
            // The literal keys and the values 5 and 0x00 go to the QQ SDK unchanged.
            params.putInt("req_type", 5);
            params.putInt("cflag", 0x00);
            mTencent.shareToQQ(mActivity, params, mQQCallback);
        }
    }

    /**
     * 分享到QQ空间
     */
    public static void shareToQQZone(String pathJson) {
        Utils.logWarning("分享到QQ空间");
        if (Utils.isQQInstall()) {
            String path=getPathString(pathJson);
            Bundle params = new Bundle();
            ArrayList<String> imageList = new ArrayList<>();
            imageList.add(path);
            params.putInt("req_type", 3);
            params.putStringArrayList("imageUrl", imageList);
            // An empty extMap bundle is included with the zone share.
            params.putBundle("extMap", new Bundle());
            mTencent.shareToQzone(mActivity, params, mQQCallback);
        }
    }

    /**
     * QQ分享的回调函数
     *
     * @param requestCode 请求CODE
     * @param resultCode  结果CODE
     * @param data        返回的数据
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards with the same listener the share calls used, so the result reaches
        // QQShareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mQQCallback);
    }

}
