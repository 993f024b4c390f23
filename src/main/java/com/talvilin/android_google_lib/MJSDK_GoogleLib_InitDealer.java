/*
 * Brings up the Google component in two phases. init stores the activity and stops unless the
 * common and resource libraries meet minimum versions. It then registers an activity-result
 * handler and seven message dealers with the shared dispatcher. initThirdSdk reads _activity, so
 * init must run first. It checks the server_client_id manifest metadata, clears isCanLogin when
 * that value is empty, and starts billing and the order query. Other classes of the component read
 * the public static fields as shared state.
 */
package com.talvilin.android_google_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_google_lib.MsgDealer.MJSDK_GoogleLib_Msg_google_appReview;
import com.talvilin.android_google_lib.MsgDealer.MJSDK_GoogleLib_Msg_google_delLocalOrder;
import com.talvilin.android_google_lib.MsgDealer.MJSDK_GoogleLib_Msg_google_inAppPurchases;
import com.talvilin.android_google_lib.MsgDealer.MJSDK_GoogleLib_Msg_google_localProduct;
import com.talvilin.android_google_lib.MsgDealer.MJSDK_GoogleLib_Msg_google_queryPurchases;
import com.talvilin.android_google_lib.MsgDealer.MJSDK_GoogleLib_Msg_google_storefront;
import com.talvilin.android_google_lib.MsgDealer.MJSDK_GoogleLib_Msg_google_userInfo;
import com.talvilin.android_google_lib.Order.OrderMgr;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_GoogleLib_InitDealer implements _IMJSDK_ComponentInitDealer
{
    private static final String TAG = "MJSDK_GoogleLib_InitDealer";
    /**
     * This is set at the start of init, before the version checks, so it holds the activity even
     * when init returns false.
     */
    public static Activity _activity;
    public static MJSDK_GoogleLib_Activity_Result _activityResult;
    /**
     * It starts true and only initThirdSdk clears it. The storefront dealer refuses requests with
     * 50205 while it is false.
     */
    public static boolean isCanLogin = true;

    @Override
    public boolean init(Activity activity)
    {
        Log.d("MJSDK_GoogleLib", "start init Google Lib");
        _activity = activity;

        // Version failures return before anything is registered, so a failed init leaves no
        // dealers or result handler behind. The component name passed to onSDKError tells which
        // dependency was too old.
        if(!(MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 2,5, 0)))
        {
            Log.e("MJSDK_GoogleLib", "Google Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(MJSDK_GoogleLibError.C_Unity_ComponentVersionErr, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        if(!(MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0,1,1,0)))
        {
            Log.e("MJSDK_GoogleLib", "Google Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(MJSDK_GoogleLibError.C_Unity_ComponentVersionErr, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        _activityResult = new MJSDK_GoogleLib_Activity_Result();
        MJSDK_Activity_Result.activityResultObjs.add(_activityResult);
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GoogleLib_Msg_google_userInfo());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GoogleLib_Msg_google_inAppPurchases());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GoogleLib_Msg_google_queryPurchases());

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GoogleLib_Msg_google_localProduct());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GoogleLib_Msg_google_appReview());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GoogleLib_Msg_google_delLocalOrder());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_GoogleLib_Msg_google_storefront());

        return true;
    }

    @Override
    public MJSDK_ComponentVersion creatLibVersion()
    {
        return new MJSDK_GoogleLib_Version(0,1,7,8);
    }

    @Override
    public boolean initPreActivityCreate()
    {
        Log.e("MJSDK_GoogleLib", "init pre activity create");
        return true;
    }

    @Override
    public boolean afterActivityCreate()
    {
        Log.e("MJSDK_GoogleLib", "after pre activity create");
        return true;
    }

    @Override
    public void initThirdSdk()
    {
        AppLog.e(TAG, "---initThirdSdk---");

        String server_client_id = MJSDK_CommonMethod.getMetaDataValue(_activity , "server_client_id");
        AppLog.e(TAG, "---server_client_id: " + server_client_id);
        // An empty value does not stop the rest: billing and the order query still start, and only
        // dealers that check isCanLogin are blocked.
        if (server_client_id.equals(""))
        {
            MJSDK.onSDKError(MJSDK_GoogleLibError.C_None_Config_Param, "---server_client_id: " + server_client_id);
            isCanLogin = false;
        }

        GooglePayMgr.init(_activity);
        // This runs after GooglePayMgr.init, so any billing setup done there comes before the
        // order query.
        OrderMgr.queryOrder();
    }
}
