/*
 * Initialises the basic component. It first checks that the Common Lib version is high enough; if
 * so, it registers twelve message sub dealers with the shared dispatcher so their messages can be
 * routed. The other lifecycle hooks only log and report success, and creatLibVersion supplies this
 * component's own version. init must run before any of these messages are dispatched, otherwise
 * the dispatcher finds no dealer and answers with error 10003.
 */
package com.talvilin.sdk_common_lib.MJSDK_SystemInfo;

import android.app.Activity;
import android.util.Log;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_mj_componentInfo;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_mj_initSDK;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_mj_sdkTrace;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_appQuit;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_appStore;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_info;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_mjAdfrom;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_openSettings;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_openUrl;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_share;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_version;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.MJSDK_BasicLib_Msg_sys_vibrator;

public class MJSDK_BasicLib_InitDealer implements _IMJSDK_ComponentInitDealer{
	private static final String TAG = "MJSDK_BasicLib_InitDealer";

	@Override
	public boolean initPreActivityCreate() {
		// Reports success unconditionally, since nothing is prepared at this stage.
		Log.e( "MJSDK_BasicLib" , "init pre activity create" );
		
		return true;
	}


	@Override
	public boolean init( Activity _activity ) {
		Log.d( "MJSDK_BasicLib", "start init Basic Lib" );
		
		// 校验CommonLib版本
		if(!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 2, 2, 1)){ // 调用 Common Lib 的方法确认版本资信
			Log.e( "MJSDK_BasicLib" , "Basic Lib judge Common Lib Version Fail!" );
			// Error 10002 is raised with the component name, while the trace step report below
			// uses code 10003 for the same failure.
			MJSDK.onSDKError( 10002 , "CommonLib" );
			MJSDK_Common_Version.getInstance().printVersion();
			MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10003,"[" + "MJSDK_BasicLib" + "]" + " msg:Basic Lib judge Common Lib Version Fail!");
			return false;
		}
		
		// 注册外接消息处理Dealer
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_info( _activity ) ); // 手机信息反馈
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_version() ); // 版本号接口
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_appStore() ); // app商店信息获取
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_mjAdfrom( _activity ) ); // 推广渠道信息接口
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_vibrator( _activity ) ); // 手机震动反馈
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_mj_componentInfo( ) ); // SDK组件信息获取
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_mj_initSDK( ) ); // SDK初始化汇报
		
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_mj_sdkTrace( ) ); // timelog记录接口
		
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_openUrl( _activity ) ); // 打开链接
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_share( _activity ) ); // 分享操作
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_appQuit( _activity ) ); // app退出
		MJSDK_MsgDispather.getInstance().regSubDealer( new MJSDK_BasicLib_Msg_sys_openSettings( _activity ) ); // 打开系统设置
		
		
		return true;
	}


	@Override
	public MJSDK_ComponentVersion creatLibVersion() {
		// This is the version of this component itself, separate from the Common Lib version
		// checked in init.
		return new MJSDK_BasicLib_Version( 0 , 1 , 1 , 0 );
	}


	@Override
	public boolean afterActivityCreate() {
		Log.e( "MJSDK_BasicLib" , "after pre activity create" );
		
		return true;
	}
	
    @Override
    public void initThirdSdk() {
        // Only logs; no third-party SDK is started here.
        AppLog.i(TAG, "---initThirdSdk---");
    }
}
