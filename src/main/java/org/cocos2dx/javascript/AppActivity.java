/*
 * Cocos2d-x host activity that connects the platform modules. onCreate creates the WeChat API and
 * the Tencent instance once and passes them to each module that uses them, starting with Utils,
 * which keeps the WeChat API that WXEntryActivity later fetches. Activity results go to Login and
 * Share, and permission results go to Utils, AutoUpdate and ByteDance; each of these modules sees
 * every result, whatever its request code.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Bundle;

import com.lannetor.bubblefish.AutoUpdate;
import com.lannetor.bubblefish.ByteDance;
import com.lannetor.bubblefish.Login;
import com.lannetor.bubblefish.Pay;
import com.lannetor.bubblefish.Push;
import com.lannetor.bubblefish.Reyun;
import com.lannetor.bubblefish.ScreenAdapter;
import com.lannetor.bubblefish.Share;
import com.lannetor.bubblefish.Utils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

    private static final String WX_APPID = "YOUR_WX_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WX_PARTNER_ID";
    private static final String QQ_APPID = "YOUR_QQ_APP_ID";
    private static final String REYUN_APPKEY = "YOUR_REYUN_APP_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI wxApi = WXAPIFactory.createWXAPI(this, WX_APPID, false);
        // The app id is registered with WeChat here, before any module is initialised that could
        // send a request through wxApi.
        wxApi.registerApp(WX_APPID);
        Tencent tencent = Tencent.createInstance(QQ_APPID, getApplicationContext());

        Utils.init(this, wxApi);
        ScreenAdapter.init(this);
        Login.init(this, tencent);
        Share.init(this, wxApi, tencent);
        // WX_APPID is used in three places: to create the API, to register it, and by Pay.
        Pay.init(this, wxApi, WX_APPID, WX_PARTNER_ID);
        Push.init(this);
        ByteDance.init(this);
        Reyun.init(this, REYUN_APPKEY);
        AutoUpdate.init(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Login.onActivityResult(requestCode, resultCode, data);
        Share.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Utils.onRequestPermissionsResult(requestCode, grantResults);
        AutoUpdate.onRequestPermissionsResult(requestCode, grantResults);
        ByteDance.onRequestPermissionsResult(requestCode, grantResults);
    }
}
