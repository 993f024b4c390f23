/*
 * Sets up the business library as an SDK component. init stores the activity, then asks the common
 * library whether its version meets 0.3.11.0. If it does not, init reports error 10002, prints the
 * versions and returns false without registering anything. If it does, init registers a new
 * handler instance for each business message with the dispatcher singleton and returns true. The
 * other hooks only log and return true, report this library's own version or do nothing.
 */
package com.talvilin.mjsdk_business;

import android.app.Activity;
import android.util.Log;

import com.talvilin.mjsdk_business.MsgDealer.Login.MJSDK_Business_Msg_mj_accountLogin;
import com.talvilin.mjsdk_business.MsgDealer.Login.MJSDK_Business_Msg_mj_thirdUserInfo;
import com.talvilin.mjsdk_business.MsgDealer.Login.MJSDK_Business_Msg_mj_thirdUserInfoFromCache;
import com.talvilin.mjsdk_business.MsgDealer.Login.MJSDK_Business_Msg_mj_userBind;
import com.talvilin.mjsdk_business.MsgDealer.Login.MJSDK_Business_Msg_mj_userDel;
import com.talvilin.mjsdk_business.MsgDealer.Login.MJSDK_Business_Msg_mj_userLogin;
import com.talvilin.mjsdk_business.MsgDealer.MJSDK_Business_Msg_mj_appReview;
import com.talvilin.mjsdk_business.MsgDealer.Pay.MJSDK_Business_Msg_mj_localProduct;
import com.talvilin.mjsdk_business.MsgDealer.Pay.MJSDK_Business_Msg_mj_localSubProduct;
import com.talvilin.mjsdk_business.MsgDealer.Pay.MJSDK_Business_Msg_mj_pay;
import com.talvilin.mjsdk_business.MsgDealer.Pay.MJSDK_Business_Msg_mj_restorePay;
import com.talvilin.mjsdk_business.MsgDealer.Pay.MJSDK_Business_Msg_mj_storefront;
import com.talvilin.mjsdk_business.MsgDealer.Pay.MJSDK_Business_Msg_mj_subPay;
import com.talvilin.mjsdk_business.MsgDealer.Pay.MJSDK_Business_Msg_mj_transactionId;
import com.talvilin.mjsdk_business.MsgDealer.Trace.MJSDK_Business_Msg_mj_thirdCustomEvent;
import com.talvilin.mjsdk_business.MsgDealer.Trace.MJSDK_Business_Msg_mj_thirdPurchaseEvent;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_Business_InitDealer  implements _IMJSDK_ComponentInitDealer
{
	/**
	 * A shared static reference that init overwrites on every call; other code reads it through
	 * the class.
	 */
	public static Activity _activity;
	
	private static final String TAG															= "MJSDK_Business_InitDealer";
	
	@Override
	public boolean init(Activity activity)
	{
		// This is assigned before the version check, so the field holds the activity even when
		// init returns false.
		_activity = activity;
		
		//检测其他子库版本
		if(!(MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0,3,11,0)))
		{
			AppLog.e(TAG, "Business Lib judge Common Lib Version Fail!");
			// The error code 10002 and the same text as the log line are handed to the SDK's error
			// callback.
			MJSDK.onSDKError(10002,"Business Lib judge Common Lib Version Fail!");
			// Prints the known component versions to help diagnose the mismatch.
			MJSDK_Common_Version.getInstance().printVersion();
			
			// Returning here means no business handlers are registered, so none of their messages
			// can be handled.
			return false;
		}
		
		//Login
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_userLogin());
		// Each call registers a newly built handler with the shared dispatcher. This code runs
		// only after the version check has passed.
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_userBind());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_userDel());
		
		//Pay
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_localProduct());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_pay());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_localSubProduct());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_subPay());
		// These two handlers come from the Trace package, although they are registered in this Pay
		// block.
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_thirdCustomEvent());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_thirdPurchaseEvent());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_transactionId());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_restorePay());
		
		//Common
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_appReview());
		
		//新转发接口
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_accountLogin());
		// Registered together with accountLogin under the new forwarding interfaces.
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_thirdUserInfo());
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_thirdUserInfoFromCache());
		
		MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_Business_Msg_mj_storefront());
		// Reaching this point means the version check passed and every handler above was
		// registered.
		return true;
	};

	@Override
	public boolean initPreActivityCreate()
	{
		// Only logs and reports success; no setup happens at this stage.
		Log.e("MJSDK_Business","init pre activity create");
		return true;
	}

	@Override
	public boolean afterActivityCreate()
	{
		// Only logs and reports success.
		Log.e("MJSDK_Business","after pre activity create");
		return true;
	}

	@Override
	public MJSDK_ComponentVersion creatLibVersion()
	{
		return new MJSDK_Business_Version(0,1,3,0);
	}

	/**
	 * Does nothing, so any third-party setup for this component has to happen elsewhere.
	 */
	@Override
	public void initThirdSdk() {

	}

}
