/*
 * Relays WeChat SDK traffic. SendAuthRequest sends a login request with the snsapi_userinfo scope
 * and the caller's state through the shared API held by Utils. WeChat answers by launching this
 * activity, whose onCreate hands the intent to that API so onReq or onResp runs, and then finishes
 * at once. A successful SendAuth reply gives its code to the game's setWXLoginResult; every other
 * reply is only logged.
 */
package com.lannetor.bubblefish.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.lannetor.bubblefish.Utils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utils.getWXAPI().handleIntent(getIntent(), this);
        finish();
    }

    /**
     * 微信登录认证请求
     */
    public static void SendAuthRequest(String state) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = state;
        Utils.getWXAPI().sendReq(req);
    }

    @Override
    public void onReq(BaseReq req) {
        Utils.logInfo("微信请求：" + req.getType());
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            Utils.evalStringInJS("setWXLoginResult", ((SendAuth.Resp) resp).code);
        } else {
            Utils.logInfo("微信回复：type=" + resp.getType() + " errCode=" + resp.errCode + " errStr=" + resp.errStr);
        }
    }
}
