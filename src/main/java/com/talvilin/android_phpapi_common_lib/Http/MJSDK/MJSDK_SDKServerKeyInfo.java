/*
 * Holds the app id and secret set for one server header type; id and secret are read only through
 * getters, while the type field is public and can be reassigned.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;

public class MJSDK_SDKServerKeyInfo {
    public MJSDK_HeartbeatMgr.ServerHeaderType serverHeaderType;
    private String app_id = "";
    private String app_secret = "";
    public MJSDK_SDKServerKeyInfo(final String _app_id, final String _app_secret, final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType) {
        app_id = _app_id;
        app_secret = _app_secret;
        serverHeaderType = _serverHeaderType;
    }
    public String getApp_id() {
        return app_id;
    }

    public String getApp_secret() {
        return app_secret;
    }
}
