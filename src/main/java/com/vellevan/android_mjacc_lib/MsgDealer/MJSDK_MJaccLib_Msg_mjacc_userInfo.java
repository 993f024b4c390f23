package com.vellevan.android_mjacc_lib.MsgDealer;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.vellevan.android_mjacc_lib.MJacc.MJaccMgr;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Handles "mjacc"/"userInfo": opens the MJacc account page in the browser with the args; the reply
 * comes from MJaccMgr.getUrlParam when the page returns to the app.
 */
public class MJSDK_MJaccLib_Msg_mjacc_userInfo extends _AMJSDK_MsgSubDealer {

    @Override
    public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter) {
        try {
            Map<String, Object> params = MJSDK_CommonMethod.traverseJsonToMap(new JSONObject(msg), new HashMap<String, Object>());
            //等待账号中心返回
            MJaccMgr.doMjaccUserInfo = true;
            MJaccMgr.urlParamDealer(params, commiter);
        } catch (JSONException e) {
            commiter.commitFail(40702, "mjacc userInfo, e.getMessage()=" + e.getMessage());
        }
    }

    @Override
    public String getMainOrderStr() {
        return "mjacc";
    }

    @Override
    public String getSubOrderStr() {
        return "userInfo";
    }
}
