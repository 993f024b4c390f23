package com.talvilin.sdk_common_lib.MJSDK_Common;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: MJSDK Msg Format.
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public class MJSDK_Msg_Format {

    /**
     * 重组Unity内的SDK处理返回消息
     *
     * @param _param_arg
     * @param _mainOrder
     * @param _subOrder
     * @param _backMsg   内部消息中的msg 【文档msg字段】
     * @param _errCode
     * @param _ext
     * @return
     */
    public static String reSetSDKDealMsg(String _param_arg, String _mainOrder, String _subOrder, String _backMsg, int _errCode, String _ext) {
        // Stays "" if building the JSON fails.
        String paramJson = "";
        try {
            JSONObject arg = new JSONObject();

            // org.json drops a key whose value is null, so a null msg, arg or ext leaves that key
            // out.
            arg.put("msg", _backMsg);
            arg.put("arg", _param_arg);
            // The two orders are joined with an underscore, e.g. "10" and "2" give "10_2".
            arg.put("protocol", _mainOrder + "_" + _subOrder);
            arg.put("ext", _ext);
            arg.put("code", _errCode);

            paramJson = String.valueOf(arg);
        }
        catch (JSONException e) {
            AppLog.e("MJSDK_Unity_MsgCommiter","unity，交互事件埋点数据转换失败");
        }
        return paramJson;
    }
}
