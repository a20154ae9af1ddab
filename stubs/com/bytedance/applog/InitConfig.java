/*
 * The settings are kept only so that toString can print them in AppLog.init's log.
 */
package com.bytedance.applog;

/** Stand-in for ByteDance's AppLog (analytics service, not served here): its settings. */
public class InitConfig {
    private final String mAppId;
    private final String mChannel;
    private int mUriConfig;
    private boolean mEnablePlay;

    public InitConfig(String appId, String channel) {
        mAppId = appId;
        mChannel = channel;
    }

    public void setUriConfig(int uriConfig) {
        mUriConfig = uriConfig;
    }

    public void setEnablePlay(boolean enablePlay) {
        mEnablePlay = enablePlay;
    }

    @Override
    public String toString() {
        return "appId=" + mAppId + " channel=" + mChannel + " uriConfig=" + mUriConfig + " enablePlay=" + mEnablePlay;
    }
}
