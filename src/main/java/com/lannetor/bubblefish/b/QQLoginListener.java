/*
 * Receives the Tencent SDK's QQ login outcome. On success it logs the JSON reply and passes its
 * openid and access_token to the game's setQQLoginResult script; errors and cancellations are only
 * logged.
 */
package com.lannetor.bubblefish.b;

import com.lannetor.bubblefish.Utils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * QQ登录回调
 */
public class QQLoginListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        JSONObject obj = (JSONObject) response;
        Utils.logInfo("QQ登录成功：" + obj);
        Utils.evalStringInJS("setQQLoginResult", obj.optString("openid"), obj.optString("access_token"));
    }

    @Override
    public void onError(UiError error) {
        Utils.logError("QQ登录出错：" + error);
    }

    @Override
    public void onCancel() {
        Utils.logInfo("QQ登录取消");
    }
}
