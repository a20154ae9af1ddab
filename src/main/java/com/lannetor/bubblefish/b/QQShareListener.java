/*
 * Logs the QQ share outcome as the Tencent SDK reports it, whether success, error or cancel;
 * nothing is passed on to the game.
 */
package com.lannetor.bubblefish.b;

import com.lannetor.bubblefish.Utils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ分享回调
 */
public class QQShareListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        Utils.logInfo("QQ分享成功，" + response);
    }

    @Override
    public void onError(UiError error) {
        Utils.logInfo("QQ分享失败，" + error);
    }

    @Override
    public void onCancel() {
        Utils.logInfo("QQ分享取消");
    }
}
