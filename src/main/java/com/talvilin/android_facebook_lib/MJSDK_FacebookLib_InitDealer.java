package com.talvilin.android_facebook_lib;

import android.app.Activity;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.talvilin.android_facebook_lib.MsgDealer.MJSDK_FacebookLib_Msg_facebook_customEvent;
import com.talvilin.android_facebook_lib.MsgDealer.MJSDK_FacebookLib_Msg_facebook_purchaseEvent;
import com.talvilin.android_facebook_lib.MsgDealer.MJSDK_FacebookLib_Msg_facebook_shareImg;
import com.talvilin.android_facebook_lib.MsgDealer.MJSDK_FacebookLib_Msg_facebook_shareLink;
import com.talvilin.android_facebook_lib.MsgDealer.MJSDK_FacebookLib_Msg_facebook_userInfo;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

public class MJSDK_FacebookLib_InitDealer implements _IMJSDK_ComponentInitDealer {
    private static final String TAG = "MJSDK_FacebookLib_InitDealer";

    /**
     * Set by init and read by initThirdSdk, so it is still null if initThirdSdk runs before init.
     */
    public static Activity _activity;
    public static MJSDK_FacebookLib_Activity_Result _activityResult;

    /**
     * Stays false when initThirdSdk returns early because a setting is empty.
     */
    public static boolean isThirdInit = false;

    @Override
    public boolean init(Activity activity){
        Log.d("MJSDK_FacebookLib", "start init Facebook Lib");

        // The activity is stored before the version checks, so it is kept even when init returns
        // false.
        _activity = activity;

        //检测Common版本
        if(!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 8, 0)){

            Log.e("MJSDK_FacebookLib", "Facebook Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");

            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        //检测Resource版本
        if(!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0,1,0,3)){

            Log.e("MJSDK_FacebookLib", "Facebook Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(10002, "ResourceLib");

            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        //注册ActivityResult处理者
        _activityResult = new MJSDK_FacebookLib_Activity_Result();
        // Registration happens only after both version checks pass, so a failed init leaves no
        // handler or dealers behind.
        MJSDK_Activity_Result.activityResultObjs.add(_activityResult);

        //注册底层向app消息处理者
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FacebookLib_Msg_facebook_userInfo());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FacebookLib_Msg_facebook_purchaseEvent());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FacebookLib_Msg_facebook_customEvent());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FacebookLib_Msg_facebook_shareLink());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FacebookLib_Msg_facebook_shareImg());

        return true;
    }

    @Override
    public MJSDK_ComponentVersion creatLibVersion(){
        return new MJSDK_FacebookLib_Version(0,1,5,1);
    }

    @Override
    public boolean initPreActivityCreate(){
        Log.e("MJSDK_FacebookLib", "init pre activity create");
        return true;
    }

    @Override
    public boolean afterActivityCreate(){
        Log.e("MJSDK_FacebookLib", "after pre activity create");
        return true;

    }

    @Override
    public void initThirdSdk() {
        AppLog.e(TAG, "---initThirdSdk---");

        String facebook_app_id = MJSDK_CommonMethod.getMetaDataValue(_activity, "facebook_app_id");
        String facebook_client_token = MJSDK_CommonMethod.getMetaDataValue(_activity, "facebook_client_token");
        String fb_login_protocol_scheme = MJSDK_CommonMethod.getMetaDataValue(_activity, "fb_login_protocol_scheme");

        AppLog.e(TAG, "---facebook_app_id: "+facebook_app_id+", facebook_client_token: "+facebook_client_token+", fb_login_protocol_scheme: "+fb_login_protocol_scheme);

        // Any one empty value stops setup; the error message carries all three values so the empty
        // one can be seen.
        if(facebook_app_id.equals("") || facebook_client_token.equals("") || fb_login_protocol_scheme.equals("")){
            MJSDK.onSDKError(60101,"---facebook_app_id: "+facebook_app_id+", facebook_client_token: "+facebook_client_token+", fb_login_protocol_scheme: "+fb_login_protocol_scheme);
            return;
        }

        // Login and the event logger start only after the settings check. If a value is empty,
        // FaceBookEvent.logger stays null and its event methods return early.
        FaceBookLoginMgr.init();

        initFaceBookEvent();

        // Set last, so a true value means FaceBookLoginMgr.init and initFaceBookEvent both
        // finished without throwing.
        isThirdInit = true;
    }

    /**
     * Creates the logger that FaceBookEvent.purchaseEvent and customEvent need; the two flags set
     * afterwards are process-wide FacebookSdk settings.
     */
    private void initFaceBookEvent() {
        /*初始化 AppEventsLogger对象*/
        FaceBookEvent.init(_activity);
        /*开启AppEvents的自动记录 */
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        /*开启广告ID收集*/
        FacebookSdk.setAdvertiserIDCollectionEnabled(true);
    }

}
