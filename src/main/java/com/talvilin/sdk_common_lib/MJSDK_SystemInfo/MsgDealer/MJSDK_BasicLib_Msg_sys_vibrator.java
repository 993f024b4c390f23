/*
 * Handles the "sys"/"vibrator" message. It reads a duration in milliseconds from the "ms" field,
 * rejects non-positive values and vibrates the device through the Vibrator system service of the
 * activity given at construction. It then replies with a success text or a coded failure.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer;

import android.app.Activity;
import android.os.Vibrator;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import org.json.JSONObject;

/**
 * className: MJSDK_BasicLib_Msg_sys_vibrator
 *
 * discription: vibrate with the params int ms
 **/

public class MJSDK_BasicLib_Msg_sys_vibrator extends _AMJSDK_MsgSubDealer {

	public static final String TAG = "MJSDK_BasicLib_Msg_sys_vibrator";

	//------------------------------------------------------------------------------------------------
	// member variance
	//------------------------------------------------------------------------------------------------
	//unity activity
	private Activity _unity_activity = null;

	//------------------------------------------------------------------------------------------------
	// constructor function
	//------------------------------------------------------------------------------------------------
	public MJSDK_BasicLib_Msg_sys_vibrator(Activity _activity)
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
			// A message without an "ms" key fails with 10102, and the device does not vibrate.
			if (!jsonObject.has("ms")) {
				_commiter.commitFail(10102, "消息处理失败 - 消息接收参数缺失");
				return;
			}

			// getInt coerces numbers and numeric strings: "ms":"200" gives 200 and 150.9 is
			// truncated to 150. A value such as "abc" throws and is reported as 10100.
			int ms = jsonObject.getInt("ms");
			// Zero or negative durations, such as "ms":0 or "ms":-5, fail with 20103.
			if(ms <= 0)
			{
				_commiter.commitFail(20103, "震动失败，参数为空或者参数小于等于0");
				return;
			}
			doVibrator(ms);
			// Success is reported as soon as the vibrate call returns.
			_commiter.commitCallbackMsg("震动成功");
		} catch (Exception e) {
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
		return "vibrator";
	}

	//------------------------------------------------------------------------------------------------
	// helper function
	//------------------------------------------------------------------------------------------------

	public void doVibrator(int arg)
	{
		AppLog.i(TAG, "------doVibrator----------, arg=" + arg);
		// The int duration is widened to long for vibrate(long).
		Vibrator vibrator = (Vibrator) _unity_activity.getSystemService(Activity.VIBRATOR_SERVICE);
		vibrator.vibrate(arg);
	}
}
