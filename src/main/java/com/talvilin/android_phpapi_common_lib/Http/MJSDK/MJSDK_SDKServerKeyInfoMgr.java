/*
 * Keeps one app id and secret per server header type, read from the activity's metadata, for
 * building and signing requests. initData must run before any request is signed. Until then the
 * map is empty, so both getters log an error and return an empty string, which resetComParam and
 * signParam use as is. Entries are keyed by the enum's toString, so storing and lookup must use
 * that same form.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

import android.app.Activity;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;

import java.util.Map;
import java.util.TreeMap;

public class MJSDK_SDKServerKeyInfoMgr {
    /**
     * Created when the class loads; getInstance hands out this shared instance.
     */
    private static MJSDK_SDKServerKeyInfoMgr _g_instance = new MJSDK_SDKServerKeyInfoMgr();
    private static String TAG = "MJSDK_SDKServerKeyInfoMgr";
    /**
     * Keyed by ServerHeaderType.toString(), one entry per type; calling initData again replaces
     * each entry.
     */
    private Map<String, MJSDK_SDKServerKeyInfo> m_serverKeyMap = new TreeMap<>();

    public static MJSDK_SDKServerKeyInfoMgr getInstance() {
        if(_g_instance == null) {
            _g_instance = new MJSDK_SDKServerKeyInfoMgr();
        }
        return _g_instance;
    }

    public void initData(final Activity _mainActivity) {
        MJSDK_HeartbeatMgr.ServerHeaderType[] typeArray = MJSDK_HeartbeatMgr.ServerHeaderType.values();

        // Every enum value gets an entry, even one without a case, so after initData any type's
        // lookup finds an object.
        for (MJSDK_HeartbeatMgr.ServerHeaderType type : typeArray) {
            String finalAppId = "";
            String finalAppSecret = "";
            switch (type) {
                case Mjacc:{
                    finalAppId = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_mjacc_Auth_Code");
                    finalAppSecret = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_mjacc_secret");
                }
                break;
                // Login and Pay read the same metadata keys, so both sign with one id and secret.
                case Login:
                case Pay:{
                    finalAppId = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_login_id");
                    finalAppSecret = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_login_secret");
                }
                break;
                case Tool: {
                    finalAppId = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_tool_id");
                    finalAppSecret = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_tool_secret");
                }
                break;
                case Track: {
                    finalAppId = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_buried_id");
                    finalAppSecret = MJSDK_CommonMethod.getMetaDataValue(_mainActivity, "App_buried_secret");
                }
                break;
                // Types not listed keep an empty id and secret.
                default:{
                }
                break;
            }
            MJSDK_SDKServerKeyInfo keyInfo = new MJSDK_SDKServerKeyInfo(finalAppId, finalAppSecret, type);
            m_serverKeyMap.put(type.toString(), keyInfo);
        }
    }

    public String getServerKey_AppId(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType) {
        MJSDK_SDKServerKeyInfo infoObj = getServerKeyInfoObj(_serverHeaderType);
        if(infoObj == null) {
            AppLog.e(TAG,  "服务端秘钥信息集合未包含对象，type:" + _serverHeaderType);
            return "";
        }
        return infoObj.getApp_id();
    }

    /**
     * Same lookup as getServerKey_AppId; an empty secret still yields a signature, computed over
     * the parameter text alone.
     */
    public String getServerKey_AppSecret(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType) {
        MJSDK_SDKServerKeyInfo infoObj = getServerKeyInfoObj(_serverHeaderType);
        if(infoObj == null) {
            AppLog.e(TAG,  "服务端秘钥信息集合未包含对象，type:" + _serverHeaderType);
            return "";
        }
        return infoObj.getApp_secret();
    }

    private MJSDK_SDKServerKeyInfo getServerKeyInfoObj(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType) {
        String key = _serverHeaderType.toString();
        if(!m_serverKeyMap.containsKey(key)) {
            AppLog.e(TAG,"服务端秘钥信息集合未包含，type:" + key);
            return null;
        }
        MJSDK_SDKServerKeyInfo keyInfo = m_serverKeyMap.get(key);
        if(keyInfo == null) {
            AppLog.e(TAG,  "服务端秘钥信息集合未包含对象，type:" + key);
            return null;
        }
        return keyInfo;
    }
}
