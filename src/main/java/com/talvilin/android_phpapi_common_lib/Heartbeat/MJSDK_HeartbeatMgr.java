/*
 * Holds one heartbeat checker per server type in a static map and chooses the meta-data key prefix
 * and heartbeat path for each from the target environment. initHeadUrl must run before lookups,
 * since until then every getter logs and returns an empty result. Request failures elsewhere call
 * reqException to start a new round for the affected type, and startAllHeartCheck re-probes every
 * type. A round already running for a type makes either call a no-op for that type.
 */
package com.talvilin.android_phpapi_common_lib.Heartbeat;

import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerAPI;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MJSDK_HeartbeatMgr
{
    public static final String TAG = "MJSDK_HeartbeatMgr";
    /**
     * Keyed by type; a later initHeadUrl replaces each entry with a new checker, and each new
     * checker starts probing at once.
     */
    private static Map<ServerHeaderType, MJSDK_Heartbeat> _headMgrMap = new HashMap<>();

    public enum ServerHeaderType {
        Track,
        Login,
        Pay,
        Tool,
        Mjacc,
    }

    public static void initHeadUrl(int targetId)
    {
        String keyName="";
        String hearApi="";
        for(ServerHeaderType type:ServerHeaderType.values())
        {
            hearApi= MJSDK_SDKServerAPI.COMMON_HEARTBEAT;
            // Intranet: Login and Pay keep the shared default key, and only Track switches to its
            // own heartbeat path.
            if(targetId == MJSDK_SDKServerAPI.Url_Intranet)
            {
                keyName = "_sdk_loginpay_local";
                switch (type)
                {
                    case Track:
                        keyName = "_sdk_track_local";
                        hearApi = MJSDK_SDKServerAPI.GAME_TRACK_HEARTBEAT;
                        break;
                    case Tool:
                        keyName = "_sdk_tool_local";
                        break;
                    case Mjacc:
                        keyName = "_sdk_mjacc_local";
                        break;
                }
            }
            else if(targetId == MJSDK_SDKServerAPI.Url_Internet_Test)
            {
                // Public test: Login and Pay share the default key, while the other types get
                // their own.
                keyName = "_sdk_server_test";
                switch (type)
                {
                    case Track:
                        keyName = "_sdk_public_track_test";
                        hearApi = MJSDK_SDKServerAPI.GAME_TRACK_HEARTBEAT;
                        break;
                    case Tool:
                        keyName = "_sdk_public_tools_test";
                        break;
                    case Mjacc:
                        keyName = "_sdk_public_mjacc_test";
                        break;
                }
            }
            else if(targetId == MJSDK_SDKServerAPI.Url_Internet_Release)
            {
                // Release: every type has its own key, so no default is set here.
                switch (type)
                {
                    case Login:
                        keyName = "_sdk_public_login_formal";
                        break;
                    case Pay:
                        keyName = "_sdk_public_pay_formal";
                        break;
                    case Track:
                        keyName = "_sdk_public_track_formal";
                        hearApi = MJSDK_SDKServerAPI.GAME_TRACK_HEARTBEAT;
                        break;
                    case Tool:
                        keyName = "_sdk_public_tools_formal";
                        break;
                    case Mjacc:
                        keyName = "_sdk_public_mjacc_formal";
                        break;
                }
            }
            // If targetId matches no branch, keyName stays empty and the common heartbeat path is
            // used for every type.
            _headMgrMap.put(type,new MJSDK_Heartbeat(keyName,hearApi, type));
        }
    }


    public static void reqException(String apiUri,ServerHeaderType serverHeaderType)
    {
        // Step reports, heartbeats and IP lookups are filtered out by URI text, so their failures
        // never start a new round.
        if(apiUri.contains("sdk_step_report") || apiUri.contains("heartbeat") || apiUri.contains("api/Ip")) { return; }
        MJSDK_Heartbeat heartbeat= _headMgrMap.get(serverHeaderType);
        if(heartbeat!=null)
        {
            heartbeat.doHeartCheck();
        }else
        {
            AppLog.e(TAG,"MJSDK_Heartbeat null,type:"+serverHeaderType.name());
        }
    }

    public static String getHeadUrlByType(ServerHeaderType type) {
        MJSDK_Heartbeat heartbeat = _headMgrMap.get(type);
        if (heartbeat == null) {
            AppLog.e(TAG, "MJSDK_Heartbeat null,type:" + type.name());
            // An empty string means no checker exists yet for this type.
            return "";
        }
        return heartbeat.get_curHeadUrl();
    }

    public static List<String> getAllHeadUrlByType(ServerHeaderType type) {
        MJSDK_Heartbeat heartbeat = _headMgrMap.get(type);
        if (heartbeat == null) {
            AppLog.e(TAG, "MJSDK_Heartbeat null,type:" + type.name());
            // Returns a fresh empty list here, while a found checker returns its own list.
            return new ArrayList<>();
        }
        return heartbeat.get_allHeadUrl();
    }

    public static void startAllHeartCheck()
    {
        if(_headMgrMap==null||_headMgrMap.isEmpty()){return;}
        for(MJSDK_Heartbeat heartbeat:_headMgrMap.values())
        {
            heartbeat.doHeartCheck();
        }
    }



}
