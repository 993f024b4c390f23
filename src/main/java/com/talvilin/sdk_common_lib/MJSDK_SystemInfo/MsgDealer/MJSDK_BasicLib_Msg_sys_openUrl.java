/*
 * Handles the "sys"/"openUrl" protocol message. It reads a "url" field from the JSON message,
 * wraps it in an ACTION_VIEW intent and starts that intent from the activity given at
 * construction, so the system picks an app to show it. The outcome goes back through the committer
 * passed to dealMsg: a callback text on success, or a coded failure otherwise.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

/**
 * className: MJSDK_BasicLib_Msg_sys_openUrl
 *
 * discription: get url from the message and open it with the system viewer
 **/

public class MJSDK_BasicLib_Msg_sys_openUrl extends _AMJSDK_MsgSubDealer {

	public static final String TAG = "MJSDK_BasicLib_Msg_sys_openUrl";

	//------------------------------------------------------------------------------------------------
	// member variance
	//------------------------------------------------------------------------------------------------
	//unity activity
	private Activity _unity_activity = null;

	//------------------------------------------------------------------------------------------------
	// constructor function
	//------------------------------------------------------------------------------------------------
	public MJSDK_BasicLib_Msg_sys_openUrl(Activity _activity)
	{
		//unity activity
		_unity_activity = _activity;
	}

	//------------------------------------------------------------------------------------------------
	// override superclass public/protected function
	//------------------------------------------------------------------------------------------------

	//deal protocol message
	@Override
	public void dealMsg(String _msg, _IMJSDK_MsgCommiter _commiter)
	{
		try {
			JSONObject jsonObject = new JSONObject(_msg);
			// A message without a "url" key fails with code 10102, and nothing is started.
			if (!jsonObject.has("url")) {
				_commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
				return;
			}

			String url = jsonObject.getString("url");

			// Uri.parse does not validate its input, so a malformed string only fails later, when
			// no activity can handle the intent.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);

			// If no installed app handles the intent, startActivity throws
			// ActivityNotFoundException, which the catch below reports as 10100.
			startActivity(_unity_activity,intent);

			// Success here means the intent was started, not that the target finished loading.
			_commiter.commitCallbackMsg("打开链接成功");
		} catch (Exception e) {
			// Any parse or launch error returns code 10100, with the raw message and the exception
			// text joined by a newline.
			_commiter.commitFail(10100, _msg + "\n" + e.getMessage());
			return;
		}
	}

	//get main protocol string
	@Override
	public String getMainOrderStr()
	{
		return "sys";
	}

	//get sub protocol string
	@Override
	public String getSubOrderStr()
	{
		return "openUrl";
	}

	//------------------------------------------------------------------------------------------------
	// helper function
	//------------------------------------------------------------------------------------------------

	public static void startActivity(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		// A null intent is skipped silently; the activity itself must be non-null.
		if (intent == null) return;
		activity.startActivity(intent);
	}
}
