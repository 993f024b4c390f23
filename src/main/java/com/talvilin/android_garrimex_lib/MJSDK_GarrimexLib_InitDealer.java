package com.talvilin.android_garrimex_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_garrimex_lib.MsgDealer.MJSDK_GarrimexLib_Msg_garrimex_cleanUserInfo;
import com.talvilin.android_garrimex_lib.MsgDealer.MJSDK_GarrimexLib_Msg_garrimex_init;
import com.talvilin.android_garrimex_lib.MsgDealer.MJSDK_GarrimexLib_Msg_garrimex_setUserInfo;
import com.talvilin.android_garrimex_lib.MsgDealer.MJSDK_GarrimexLib_Msg_garrimex_showRPA;
import com.talvilin.android_garrimex_lib.MsgDealer.MJSDK_GarrimexLib_Msg_garrimex_updateLan;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleManager;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

/**
 * Component entry for the GarriMex library. init checks dependency versions before registering
 * anything, so a failed check leaves no lifecycle task or message dealer registered.
 */
public class MJSDK_GarrimexLib_InitDealer implements _IMJSDK_ComponentInitDealer {

	private static final String TAG = "MJSDK_GarrimexLib_InitDealer";

	/**
	 * Set by init and read by MJSDK_GarrimexSdk for manifest metadata, GarriMex initialization and the
	 * device id. It stays null until init runs.
	 */
	public static Activity _activity;

	// 执行预界面声明
	@Override
	public boolean initPreActivityCreate() {
		Log.e("MJSDK_GarrimexLib","init pre activity create");
		return true;
	}
	
	// 执行首次界面创建
	@Override
	public boolean afterActivityCreate() {
		Log.e("MJSDK_GarrimexLib","after pre activity create");
		return true;
	}
	
	// 初始化
	@Override
	public boolean init(Activity mainActivity) {
		Log.d("MJSDK_GarrimexLib","start init Garrimex Lib");
		_activity = mainActivity;
		
		//先判断common lib 的版本 
		int needCommVersion[] = {0,3,12,0};
		if ( !MJSDK_Common_Version.getInstance().judgeVersionIsEnough(needCommVersion[0], needCommVersion[1], needCommVersion[2], needCommVersion[3]) ) {
			Log.e("MJSDK_GarrimexLib","Garrimex Lib judge Common Lib Version Fail!");
			
			MJSDK.onSDKError(10002, "CommonLib");
			
			MJSDK_Common_Version.getInstance().printVersion();
			return false;
		}

		// 判断 resource lib 的版本
		if ( !MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0,2,14,0) ) {
			// Resource lib must be at least 0.2.14.0. It uses the same code 10002, told apart only
			// by the "ResourceLib" text.
			Log.e("MJSDK_GarrimexLib","Garrimex Lib judge Resource Lib Version Fail!");
			
			MJSDK.onSDKError(10002, "ResourceLib");
			
			MJSDK_ResourceLib_Version.printResourceLibVersion();
			return false;
		}
		
		// 注册生命周期aihelp Task
		MJSDK_LifecycleManager.registerTask(new MJSDK_GarrimexTask());
		
		// 注册消息转发器
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GarrimexLib_Msg_garrimex_cleanUserInfo());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GarrimexLib_Msg_garrimex_init());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GarrimexLib_Msg_garrimex_setUserInfo());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GarrimexLib_Msg_garrimex_showRPA());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GarrimexLib_Msg_garrimex_updateLan());
		return true;
	}
	
	// 初始化第三方 sdk
	@Override
	public void initThirdSdk() {

		// No third-party setup happens here. MJSDK_GarrimexSdk.init performs the GarriMex
		// initialization.
		AppLog.e(TAG, "---initThirdSdk---");
		
	}

	@Override
	public MJSDK_ComponentVersion creatLibVersion() {
		
		// 构建版本对象，将版本号变长参数传入
		return new MJSDK_GarrimexLib_Version(0,1,5,0);
	}

}
