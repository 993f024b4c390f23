/*
 * Handles the "sys"/"version" message. It looks up the component named by the message's "tag"
 * field in the component manager singleton and replies with that component's four version numbers
 * as a JSON object string.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import com.talvilin.sdk_common_lib.MJSDK_Common._AMJSDK_Common_BasicVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr.MJSDK_ComponentMgr;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/**
 * className: MJSDK_BasicLib_Msg_sys_version
 *
 * discription: search component version and send data in json to the _IMJSDK_MsgCommiter
 **/

public class MJSDK_BasicLib_Msg_sys_version extends _AMJSDK_MsgSubDealer {

	public MJSDK_BasicLib_Msg_sys_version() {
	}

	//------------------------------------------------------------------------------------------------
	// override superclass public/protected function
	//------------------------------------------------------------------------------------------------

	//deal protocol message
	@Override
	public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter) {
		try {
			JSONObject jsonObject = new JSONObject(_msg);
			// A message without a "tag" key fails with 10102 before any lookup.
			if (!jsonObject.has("tag")) {
				_commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
				return;
			}

			String componentName = jsonObject.getString("tag");

			//get version
            _AMJSDK_Common_BasicVersion version = MJSDK_ComponentMgr.getInstance().getComponentVersion(componentName);
			// An unknown component yields null and fails with 20101, using the component name
			// itself as the message text.
			if (version == null) {
				_commiter.commitFail(20101, componentName);
				return;
			}

			int majorV = version.getMajorVersion();
			int minorV = version.getMinorVersion();
			int buildV = version.getBuildVersion();
			int fixV = version.getFixVersion();

			// For example, major 1, minor 2, build 3 and fix 0 are sent as
			// {"majorV":1,"minorV":2,"buildV":3,"fixV":0}.
			JSONObject jsonObjectResult = new JSONObject();
			try {
				jsonObjectResult.put("majorV", majorV);
				jsonObjectResult.put("minorV", minorV);
				jsonObjectResult.put("buildV", buildV);
				jsonObjectResult.put("fixV", fixV);

				_commiter.commitCallbackMsg(String.valueOf(jsonObjectResult));
			} catch (Exception e) {
				// Errors while building or sending the result use 10101, kept apart from the outer
				// 10100 used for parse and lookup errors. An exception thrown by commitCallbackMsg
				// also lands here.
				_commiter.commitFail(10101, _msg + "\n" + e.getMessage());
				return;
			}
		} catch (Exception e) {
			_commiter.commitFail(10100, _msg + "\n" + e.getMessage());
			return;
		}
	}

	//get main protocol string
	@Override
	public String getMainOrderStr() {
		return "sys";
	}

	//get sub protocol string
	@Override
	public String getSubOrderStr() {
		return "version";
	}

}
