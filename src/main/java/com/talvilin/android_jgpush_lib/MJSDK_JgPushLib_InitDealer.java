package com.talvilin.android_jgpush_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_jgpush_lib.LocalPush.LocalPushMgr;
import com.talvilin.android_jgpush_lib.MsgDealer.MJSDK_JGPushLib_Msg_jgPush_checkPermission;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

/**
 * Component entry for the JGPush library. init checks dependency versions, creates the
 * notification channel and registers the message dealer.
 */
public class MJSDK_JgPushLib_InitDealer implements _IMJSDK_ComponentInitDealer {

	private static final String TAG = "MJSDK_JgPushLib_InitDealer";

	/**
	 * Set by init and read by LocalPushMgr and UserReceiver. It stays null until init runs.
	 */
	public static Activity _activity;

	// 执行预界面声明
	@Override
	public boolean initPreActivityCreate() {
		Log.e("MJSDK_JgPushLib","init pre activity create");
		return true;
	}

	// 执行首次界面创建
	@Override
	public boolean afterActivityCreate() {
		Log.e("MJSDK_JgPushLib","after pre activity create");
		return true;
	}

	// 初始化
	@Override
	public boolean init(Activity mainActivity) {
		Log.d("MJSDK_JgPushLib","start init JgPush Lib");
		_activity = mainActivity;

		//先判断common lib 的版本
		if ( !MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 12, 0) ) {
			Log.e("MJSDK_JgPushLib","JgPush Lib judge Common Lib Version Fail!");
			MJSDK.onSDKError(10002, "CommonLib");
			MJSDK_Common_Version.getInstance().printVersion();
			return false;
		}

		// 判断 resource lib 的版本
		if ( !MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0,2,14,0) ) {
			Log.e("MJSDK_JgPushLib","JgPush Lib judge Resource Lib Version Fail!");
			MJSDK.onSDKError(10002, "ResourceLib");
			MJSDK_ResourceLib_Version.printResourceLibVersion();
			return false;
		}

		// 创建通知渠道（只创建一次）
		LocalPushMgr.createNotificationChannel();

		// 注册消息转发器
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_JGPushLib_Msg_jgPush_checkPermission());
		return true;
	}

	// 初始化第三方 sdk
	@Override
	public void initThirdSdk() {
		AppLog.e(TAG, "---initThirdSdk---");
	}

	@Override
	public MJSDK_ComponentVersion creatLibVersion() {
		return new MJSDK_JgPushLib_Version(0,1,0,0);
	}

}
