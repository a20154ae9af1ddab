/*
 * Each test calls a static Login, Share or Pay entry point on a launched AppActivity and reads the
 * request it started from the Robolectric shadow. It then feeds a reply back: for QQ through
 * callOnActivityResult with the captured request code, and for WeChat through
 * GameHost.wechatReplies. What reaches the game is checked as evalString scripts from
 * GameHost.scripts, and everything else as lines from GameHost.logs("bubblefish"). setUp runs
 * first and installs QQ, while WeChat is installed only by tests that call installWeChat.
 */
package com.lannetor.bubblefish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Login, share and pay: what goes out to QQ, WeChat and Alipay, and how their replies reach the game. */
@RunWith(RobolectricTestRunner.class)
public class RepliesTest {
    private AppActivity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        activity = GameHost.launch();
        shadow = shadowOf(activity);
        // Drops intents started during launch, so each getNextStarted call below sees only what
        // the test itself triggered.
        shadow.clearNextStartedActivities();
        GameHost.install(activity, "com.tencent.mobileqq", null);
    }

    private void installWeChat() {
        Bundle metaData = new Bundle();
        // WeChat's open SDK reads the pay entry class from this meta-data to address a pay
        // request.
        metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.Pay");
        GameHost.install(activity, "com.tencent.mm", metaData);
    }

    private String picture() throws Exception {
        return "{\"path\":\"" + GameHost.picture(activity) + "\"}";
    }

    @Test
    public void qqLoginReplyReachesTheGame() {
        Login.qqLogin();
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals("com.tencent.mobileqq", login.intent.getPackage());
        // The captured request code must be passed back, because Tencent hands the reply only to a
        // listener pending under that code.
        shadow.callOnActivityResult(login.requestCode, Activity.RESULT_OK,
                new Intent().putExtra("openid", "O1").putExtra("access_token", "T1"));
        assertEquals(Collections.singletonList("evalString Platform.getInstance().setQQLoginResult(\"O1\",\"T1\");"),
                GameHost.scripts());
    }

    @Test
    public void qqShareReplyReachesOnlyTheShare() throws Exception {
        Share.shareToQQFriend(picture());
        ShadowActivity.IntentForResult share = shadow.getNextStartedActivityForResult();
        assertTrue(share.intent.getStringExtra("imageLocalUrl").endsWith("shot.png"));
        shadow.callOnActivityResult(share.requestCode, Activity.RESULT_OK, new Intent().putExtra("openid", "O1"));
        Share.shareToQQZone(picture());
        share = shadow.getNextStartedActivityForResult();
        assertTrue(share.intent.getStringArrayListExtra("imageUrl").get(0).endsWith("shot.png"));
        // A cancel with no data reaches onCancel. Neither share reply produces a script, only a
        // log line.
        shadow.callOnActivityResult(share.requestCode, Activity.RESULT_CANCELED, null);
        assertTrue(GameHost.scripts().isEmpty());
        assertTrue(GameHost.logs("bubblefish").contains("QQ分享成功，{\"openid\":\"O1\"}"));
        assertTrue(GameHost.logs("bubblefish").contains("QQ分享取消"));
    }

    @Test
    public void weChatLoginReplyReachesTheGame() {
        installWeChat();
        Login.wxLogin();
        Intent auth = shadow.getNextStartedActivity();
        assertEquals("com.tencent.mm", auth.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", auth.getStringExtra("_wxapi_sendauth_req_scope"));
        // Only the ERR_OK reply becomes setWXLoginResult; the cancelled reply with code C2 adds no
        // script.
        GameHost.wechatReplies(activity, "C1", BaseResp.ErrCode.ERR_OK);
        GameHost.wechatReplies(activity, "C2", BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals(Collections.singletonList("evalString Platform.getInstance().setWXLoginResult(\"C1\");"),
                GameHost.scripts());
    }

    @Test
    public void sharesPictureToWeChatScenes() throws Exception {
        installWeChat();
        Share.shareToWXFriend(picture());
        // Using -1 as the default makes a missing scene extra fail rather than match.
        assertEquals(SendMessageToWX.Req.WXSceneSession, shadow.getNextStartedActivity().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        Share.shareToWXTimeline(picture());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, shadow.getNextStartedActivity().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        // When the file does not exist, no request is started at all.
        Share.shareToWXFriend("{\"path\":\"/no/such.png\"}");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void weChatPayGoesOutOnlyWithWeChat() {
        String order = "{\"prepayId\":\"p1\",\"nonceStr\":\"n1\",\"timeStamp\":\"9\",\"paySign\":\"s1\"}";
        Pay.wxPay(order);
        // Without the WeChat package installed, wxPay starts no activity.
        assertNull(shadow.getNextStartedActivity());
        installWeChat();
        Pay.wxPay(order);
        Intent pay = shadow.getNextStartedActivity();
        assertEquals("p1", pay.getStringExtra("_wxapi_payreq_prepayid"));
        // partnerid is not in the order JSON; the request carries this fixed value.
        assertEquals("YOUR_WX_PARTNER_ID", pay.getStringExtra("_wxapi_payreq_partnerid"));
    }

    @Test
    public void aliPayResultIsParsed() throws Exception {
        Pay.aliPay("app_id=1&biz_content=x");
        // The test waits for the failure line instead of checking at once, because aliPay's result
        // may be logged later.
        GameHost.waitUntil(5, () -> GameHost.logs("bubblefish").toString().contains("支付失败"));
        // PayTask's fixed map, with resultStatus 6001 and memo cancelled, is formatted as
        // key={value} pairs joined by semicolons.
        assertTrue(GameHost.logs("bubblefish").contains("支付失败，resultStatus={6001};memo={cancelled};result={}"));
    }
}
