package com.talvilin.android_firebase_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_firebase_lib.MsgDealer.MJSDK_FirebaseLib_Msg_firebase_customEvent;
import com.talvilin.android_firebase_lib.MsgDealer.MJSDK_FirebaseLib_Msg_firebase_customExc;
import com.talvilin.android_firebase_lib.MsgDealer.MJSDK_FirebaseLib_Msg_firebase_customLog;
import com.talvilin.android_firebase_lib.MsgDealer.MJSDK_FirebaseLib_Msg_firebase_init;
import com.talvilin.android_firebase_lib.MsgDealer.MJSDK_FirebaseLib_Msg_firebase_purchaseEvent;
import com.talvilin.android_firebase_lib.MsgDealer.MJSDK_FirebaseLib_Msg_firebase_setCustomKey;
import com.talvilin.android_firebase_lib.MsgDealer.MJSDK_FirebaseLib_Msg_firebase_setUserId;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

/**
 * 初始化与消息处理注册
 */
public class MJSDK_FirebaseLib_InitDealer implements _IMJSDK_ComponentInitDealer {

    private static final String TAG = "MJSDK_FirebaseLib_InitDealer";

    /**
     * Set at the start of init, before the version check, and later handed to
     * FirebaseAnalyticsMgr.init by starInitSdk.
     */
    public static Activity _activity;
    /**
     * Not set in this class; FirebaseAnalyticsMgr.init sets it true once an analytics instance
     * exists.
     */
    public static boolean isThirdInit = false;

    /**
     * Set only after FirebaseAnalyticsMgr.init returns, so later starInitSdk calls return without
     * touching Firebase.
     */
    private static boolean isInitSdk = false;

    @Override
    public boolean init(Activity activity)
    {
        Log.d("MJSDK_FirebaseLib", "start init Firebase Lib");
        _activity = activity;
        //进行版本校验
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0,3,8,0)) {
            Log.e("MJSDK_FirebaseLib", "Firebase Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        // Running before registration means that, without UMP, analytics is already created when
        // the first firebase message can be dispatched.
        initThirdSdk();

        //注册针对Firebase的消息处理逻辑
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FirebaseLib_Msg_firebase_customEvent());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FirebaseLib_Msg_firebase_purchaseEvent());
        // Of the seven dealers, only the init dealer gets a reference to this instance.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FirebaseLib_Msg_firebase_init(this));
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FirebaseLib_Msg_firebase_setUserId());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FirebaseLib_Msg_firebase_setCustomKey());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FirebaseLib_Msg_firebase_customLog());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_FirebaseLib_Msg_firebase_customExc());

        return true;
    }

    //设置组件版本号
    @Override
    public MJSDK_ComponentVersion creatLibVersion()
    {
        // The version reported for this component itself, separate from the common library version
        // checked in init.
        return new MJSDK_FirebaseLib_Version(0,1,4,0);
    }

    //数据钩子：初始化
    @Override
    public boolean initPreActivityCreate() {
        Log.e("MJSDK_FirebaseLib", "init pre activity create");
        return true;
    }

    //数据钩子：在Activity声明周期打开
    @Override
    public boolean afterActivityCreate()
    {
        Log.e("MJSDK_FirebaseLib", "after pre activity create");
        return true;
    }

    @Override
    public void initThirdSdk(){
        // 接入UMP时，由UMP负责初始化
        if (!MJSDK_CommonMethod.isClassExists("com.vellevan.android_ump_lib.UmpSdk")) {

            starInitSdk();
        }
    }

    public void starInitSdk() {
        // Makes repeated calls, whether from initThirdSdk or from a dealer holding this instance,
        // no-ops after the first success.
        if (isInitSdk) {
            return;
        }
        AppLog.e(TAG, "---initThirdSdk---");
        FirebaseAnalyticsMgr.init(_activity);
        isInitSdk = true;
    }


}
