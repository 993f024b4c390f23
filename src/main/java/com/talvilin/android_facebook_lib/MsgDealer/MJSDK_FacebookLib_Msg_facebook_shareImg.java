/*
 * Starts a Facebook photo share for a local image path, first making sure WRITE_EXTERNAL_STORAGE
 * is granted. Without the permission it parks the commiter and raw message in static fields of
 * MJSDK_FacebookLib_Activity_Result, raises its request flag and asks the system for the
 * permission, committing no reply in that branch. With the permission it reads img_path, launches
 * FaceBookShareActivity and hands it the path, a photo flag and the commiter through that
 * activity's static fields, so the share result is reported from there. Only a missing img_path or
 * bad JSON fails immediately.
 */
package com.talvilin.android_facebook_lib.MsgDealer;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import com.talvilin.android_facebook_lib.FaceBookShareActivity;
import com.talvilin.android_facebook_lib.MJSDK_FacebookLib_Activity_Result;
import com.talvilin.android_facebook_lib.MJSDK_FacebookLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.safedk.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

//Facebook分享图片，提供下载好的图片的Native路径即可
public class MJSDK_FacebookLib_Msg_facebook_shareImg extends _AMJSDK_MsgSubDealer
{
	@Override
	public void dealMsg(String msg, _IMJSDK_MsgCommiter commiter)
	{
		if (!MJSDK_FacebookLib_InitDealer.isThirdInit) {
			commiter.commitFail(60102,"初始化失败");
			return;
		}

		//校验权限
		if (MJSDK_FacebookLib_InitDealer._activity.getApplicationContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) //no permission
		{
			//申请权限
			MJSDK_FacebookLib_Activity_Result._commiter = commiter;
			// The message is stored unparsed, so its JSON is not validated until the stored copy
			// is processed again.
			MJSDK_FacebookLib_Activity_Result._msg = msg;
			MJSDK_FacebookLib_Activity_Result.bRequestPermissions = true;
			String []permissionArray = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
			// The request code from MJSDK_FacebookLib_Activity_Result is what lets the permission
			// result be matched to this request.
			ActivityCompat.requestPermissions(MJSDK_FacebookLib_InitDealer._activity, permissionArray, MJSDK_FacebookLib_Activity_Result.REQUEST_PERMISSIONS_WRITE_EXTERNAL_STORAGE);
		}
		else //have permission
		{
			try
			{
				JSONObject jo = new JSONObject(msg);
				if (!(jo.has("img_path"))) {
					commiter.commitFail(10102,"消息处理失败 - 消息接收参数缺失");
					return;
				}
				String cPath= jo.getString("img_path");
				//跳转
				Intent intent = new Intent();
				// startActivity only queues the launch and returns before the new activity is
				// created, which is why the static fields below can still be filled in after it.
				intent.setClass(MJSDK_FacebookLib_InitDealer._activity, FaceBookShareActivity.class);
				startActivity(MJSDK_FacebookLib_InitDealer._activity, intent);
				FaceBookShareActivity.bSharePhoto = true;
				FaceBookShareActivity.cPath = cPath;
				FaceBookShareActivity._commiter = commiter;
			} catch (JSONException e) {
				// Unlike the other facebook dealers, parse errors here use 60107 and prefix the
				// message with "shareImg".
				commiter.commitFail(60107, "shareImg, e.getMessage()=" + e.getMessage());
			}
		}
	}

	/**
	 * Logs a fixed line through Logger, returns silently on a null intent, and otherwise starts
	 * the activity from the given one.
	 */
	public static void startActivity(Activity activity, Intent intent)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		activity.startActivity(intent);
	}
	
	@Override
	public String getMainOrderStr()
	{
		return "facebook";
	}
	
	@Override
	public String getSubOrderStr()
	{
		return "shareImg";
	}
}
