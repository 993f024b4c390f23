/*
 * Builds the parameter map sent with each PHP server request and signs it. buildSignedParameters
 * may start from the common fields of resetComParam. It merges the caller's JSON fields through
 * traverseJsonToMap and stores the result of signParam under the key sign. The maps created here
 * are TreeMaps, which iterate keys in ascending String order, and both signing forms depend on
 * that order. The app id and secret for each server type come from MJSDK_SDKServerKeyInfoMgr.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.MJSDK_PhpapiCommonLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceUuid;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MJSDK_HttpTool_Param {
    public static final String TAG = "MJSDK_HttpTool_Param";
    public static Map<String, Object> buildSignedParameters(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType, final JSONObject _params, final boolean _isAddComParam) {
        Map<String, Object> params;

        if (_isAddComParam) {
            params = resetComParam(_serverHeaderType);
        } else {
            // Without common parameters only the caller's fields are signed and sent; a TreeMap is
            // still used so the signing text follows sorted key order.
            params = new TreeMap<>();
        }
        if (_params != null) {
            params = MJSDK_CommonMethod.traverseJsonToMap(_params, params);
        }
        // The signature is computed before sign is added, so it never covers itself; a sign key
        // already in _params is included in the signed text and then overwritten here.
        params.put("sign", signParam(_serverHeaderType, params));
        return params;
    }

    /**
     * Builds a new map on each call, so timestamp, IP and device values are read at request time.
     * If any step throws, the error is logged and only the entries added before it are returned,
     * so a request can go out with some common fields absent.
     */
    public static Map<String, Object> resetComParam(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType) {
        Map<String, Object> params = new TreeMap<>();
        try {
            String app_id = MJSDK_SDKServerKeyInfoMgr.getInstance().getServerKey_AppId(_serverHeaderType);
            // The same configured id goes under a key chosen by server: auth_code for Mjacc,
            // game_id for Track, app_id for every other type.
            if (_serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Mjacc) {
                params.put("auth_code", app_id);//当serverHeaderType =Mjacc, 使用AUTH_CODE，
            }
            else if(_serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Track) {
                params.put("game_id", app_id);
            }else{
                params.put("app_id", app_id);
            }
            params.put("timestamp", MJSDK_SDKServer_TimeStamp.getInstance().getCurTime());
            params.put("ip", MJSDK_SDKServer_IP.getInstance().getIp());
            params.put("country", MJSDK_SDKServer_IP.getInstance().getCity());
            params.put("nation", MJSDK_SDKServer_IP.getInstance().getCity());
            params.put("adfrom2", MJSDK_CommonMethod.getAdfrom2());
            params.put("adfrom", "aos");
            params.put("bundleId", MJSDK_CommonMethod.getPackage(MJSDK_PhpapiCommonLib_InitDealer.g_activity));
            String deviceId = DeviceUuid.getDeviceUuid(MJSDK_PhpapiCommonLib_InitDealer.g_activity);
            params.put("udid", deviceId);
            params.put("device_id", deviceId);
            params.put("adid", deviceId);
            params.put("version", MJSDK_CommonMethod.getVersionName(MJSDK_PhpapiCommonLib_InitDealer.g_activity));
            // One check sets both _client_type and device_type to harmony or android.
            if(MJSDK_CommonMethod.isHarmonyOs()){
                params.put("_client_type", "harmony");
                params.put("device_type", "harmony");
            }else{
                params.put("_client_type", "android");
                params.put("device_type", "android");
            }
            if(_serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Login){
                params.put("bind_data_type", "list");
            }
        }
        catch (Exception e) {
            AppLog.e(TAG, "resetComParam reason:" + e.getMessage());
        }
        return params;
    }

    /**
     * The signature is encrypt_md5 of the sorted parameter text followed by the app secret; for
     * Login, Pay and Tool that result is hashed again with MJ in front. For example, a Mjacc map
     * holding only a=1 and b=2 hashes a=1b=2 plus the secret.
     */
    public static String signParam(final MJSDK_HeartbeatMgr.ServerHeaderType _serverHeaderType, Map<String, Object> _paramMap) {
        // 1. 拼接签名字符串
        String stringToSign = buildStringToSign(_serverHeaderType, _paramMap);
        // 2. 追加 app_secret
        String app_secret = MJSDK_SDKServerKeyInfoMgr.getInstance().getServerKey_AppSecret(_serverHeaderType);

        AppLog.i(TAG, "StringToSign: " + stringToSign);
        String finalString = stringToSign + app_secret;
        // 3. 计算 MD5 值
        String sign = MJSDK_CommonMethod.encrypt_md5(finalString);
        if (_serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Login
                || _serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Pay
                || _serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Tool)
        {
            return MJSDK_CommonMethod.encrypt_md5("MJ" + sign);
        }
        return sign;
    }

    private static String buildStringToSign(final MJSDK_HeartbeatMgr.ServerHeaderType serverHeaderType, Map<String, Object> paramMap) {
        // Mjacc and Track sign key=value pairs; every other type signs values only.
        if (serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Mjacc || serverHeaderType == MJSDK_HeartbeatMgr.ServerHeaderType.Track)
        {
          return sortType_KeyValue(paramMap);
        }
        else {
            return sortType_Value(paramMap);
        }
    }

    /**
     * Joins values in key order with no separator; {a=1, b=22} gives 122, so key names do not
     * enter the signature, and a null value becomes the text null.
     */
    private static String sortType_Value(Map<String, Object> map) {
        StringBuilder stringBuilder = new StringBuilder();
        for (String key : map.keySet()) {
            String value = String.valueOf(map.get(key));
            stringBuilder.append(value);
        }
        return stringBuilder.toString();
    }

    /**
     * Joins key=value pairs with nothing between pairs; {a=1, b=22} gives a=1b=22.
     */
    private static String sortType_KeyValue(Map<String, Object> map) {
        StringBuilder stringBuilder = new StringBuilder();

        for (String key : map.keySet()) {
            Object value = map.get(key);
            stringBuilder.append(key).append("=").append(String.valueOf(value));
        }
        return stringBuilder.toString();
    }
}
