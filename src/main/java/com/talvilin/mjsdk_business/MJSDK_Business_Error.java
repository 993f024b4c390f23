/*
 * Error codes for the business library in the 999xxx range, which it inherits from the base
 * library's error class.
 */
package com.talvilin.mjsdk_business;

import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MJSDK_BasicLibError;

public class MJSDK_Business_Error extends MJSDK_BasicLibError
{
	/**
	 * MJSDK_Bridge.addNewParamWithOldValueInfo reports this code when it cannot edit the JSON.
	 */
	public static final int MJSDK_Business_Error_Exception_Err																	=999001;	//闪退异常，已捕获并上报，具体原因请查看日志
	
	public static final int MJSDK_Business_Error_GetUserInfoFromCache_Err												=999002;	//initSDK成功前，请不要使用导量功能
}
