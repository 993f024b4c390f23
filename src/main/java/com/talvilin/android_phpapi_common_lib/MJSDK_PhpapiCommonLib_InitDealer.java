/*
 * Sets up the PHP API common component for a host Activity and reports its version. init keeps the
 * activity in a static field, then checks that the Common Lib and Resource Lib meet minimum
 * versions. If either check fails it returns false and runs no setup. Otherwise initConfig wires
 * server key info, heartbeat, network listening, step tracing, activity-result handling, a
 * lifecycle task and re-tracking, and registerMsgDealer then gives the shared dispatcher one
 * handler instance per message type. Other code reads g_activity and _activityResult through
 * public static fields, so their state is global to the process.
 */
package com.talvilin.android_phpapi_common_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.android_phpapi_common_lib.Heartbeat.MJSDK_HeartbeatMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServerKeyInfoMgr;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_IP;
import com.talvilin.android_phpapi_common_lib.Http.MJSDK.MJSDK_SDKServer_TimeStamp;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_IntenetUtil;
import com.talvilin.android_phpapi_common_lib.Http.NetWork.MJSDK_NetStateChangeReceiver;
import com.talvilin.android_phpapi_common_lib.MJSDK_ReTrack.MJSDK_ReTrackObjectMgr;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_facebook;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_gamecenter;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_google;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_guest;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_line;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_mjacc;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_mobile;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_qq;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_quick;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_taptap;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_twitter;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_uc;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_vk;
import com.talvilin.android_phpapi_common_lib.MsgDealer.account.MJSDK_PhpapiCommonLib_Msg_accountLogin_wx;
import com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc.MJSDK_PhpapiCommonLib_Msg_mjacc_email;
import com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc.MJSDK_PhpapiCommonLib_Msg_mjacc_login;
import com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc.MJSDK_PhpapiCommonLib_Msg_mjacc_sms;
import com.talvilin.android_phpapi_common_lib.MsgDealer.mjacc.MJSDK_PhpapiCommonLib_Msg_mjacc_verifyCode;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order.MJSDK_PhpapiCommonLib_Msg_order_createOrder;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order.MJSDK_PhpapiCommonLib_Msg_order_createSubOrder;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order.MJSDK_PhpapiCommonLib_Msg_order_getProduct;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order.MJSDK_PhpapiCommonLib_Msg_order_getSubProduct;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.order.MJSDK_PhpapiCommonLib_Msg_order_verifyRestore;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.subVerify.MJSDK_PhpapiCommonLib_Msg_subOrderVerify_google;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.subVerify.MJSDK_PhpapiCommonLib_Msg_subOrderVerify_googleQuery;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.subVerify.MJSDK_PhpapiCommonLib_Msg_subOrderVerify_huawei;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_ali;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_amazon;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_google;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_huawei;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_onestore;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_quick;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_rustore;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_rustore_patch;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_samsung;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_uc;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_wx;
import com.talvilin.android_phpapi_common_lib.MsgDealer.pay.verify.MJSDK_PhpapiCommonLib_Msg_orderVerify_xiaomi;
import com.talvilin.android_phpapi_common_lib.MsgDealer.tool.MJSDK_PhpapiCommonLib_Msg_net_info;
import com.talvilin.android_phpapi_common_lib.MsgDealer.tool.MJSDK_PhpapiCommonLib_Msg_net_ip;
import com.talvilin.android_phpapi_common_lib.MsgDealer.tool.MJSDK_PhpapiCommonLib_Msg_translation_google;
import com.talvilin.android_phpapi_common_lib.MsgDealer.trace.MJSDK_PhpapiCommonLib_Msg_trace_gameActivate;
import com.talvilin.android_phpapi_common_lib.MsgDealer.trace.MJSDK_PhpapiCommonLib_Msg_trace_gameAd;
import com.talvilin.android_phpapi_common_lib.MsgDealer.trace.MJSDK_PhpapiCommonLib_Msg_trace_gameErr;
import com.talvilin.android_phpapi_common_lib.MsgDealer.trace.MJSDK_PhpapiCommonLib_Msg_trace_gameStep;
import com.talvilin.android_phpapi_common_lib.MsgDealer.trace.MJSDK_PhpapiCommonLib_Msg_trace_reReportEnable;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_accountBind;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_accountUnBind;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_autoLogin;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_closeDel;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_del;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_idCard;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_login;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_mjServiceLogin;
import com.talvilin.android_phpapi_common_lib.MsgDealer.userHandle.MJSDK_PhpapiCommonLib_Msg_user_tokenVerify;
import com.talvilin.android_resource_lib.MJSDK_ResourceLib_Version;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr._IMJSDK_ComponentInitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleManager;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;

/**
 * The component manager uses this class through _IMJSDK_ComponentInitDealer. Its state is static,
 * so calling init again has these effects: g_activity is overwritten, one more activity-result
 * object is appended to the shared list, and regSubDealer is called again with fresh handler
 * instances.
 */
public class MJSDK_PhpapiCommonLib_InitDealer implements _IMJSDK_ComponentInitDealer {
    private static final String TAG = "MJSDK_PhpapiCommonLib_InitDealer";
    /**
     * Set only inside initConfig, so it stays null if init never ran or if init stopped at a
     * failed version check.
     */
    static public MJSDK_PhpapiCommonLib_Activity_Result _activityResult;
    /**
     * Assigned as the very first step of init, before the dependency check, so it holds the latest
     * activity even when init returns false.
     */
    static public Activity g_activity;


    /**
     * Returns false only when a dependency version is too old, and in that case nothing after the
     * check runs. Returns true once initConfig and registerMsgDealer have both finished.
     * Exceptions thrown during setup propagate out of this method.
     */
    public boolean init(Activity activity){
        g_activity=activity;
        Log.d("MJSDK_PhpapiCommonLib", "start init Phpapi Common Lib");

        //  判断common 和 res版本k
        if (!this.checkComponentDependencies()) {
            return false;
        }

        // Setup runs before handler registration. So when a dealer becomes reachable through the
        // dispatcher, the key info, server IP and timestamp requests, activity-result hook and
        // lifecycle task have all already been started.
        initConfig();

        registerMsgDealer();
        return true;
    }

    /**
     * Checks the Common Lib first and the Resource Lib second. Each failure logs, reports SDK
     * error 10002 with the failing library's name, and prints that library's version. Because the
     * method returns on the first failure, at most one error is reported per call, and the
     * Resource Lib is not checked when the Common Lib fails.
     */
    private boolean checkComponentDependencies() {
        if (!MJSDK_Common_Version.getInstance().judgeVersionIsEnough(0, 3, 8, 0)) {
            Log.e("MJSDK_PhpapiCommonLib", "Phpapi Common Lib judge Common Lib Version Fail!");
            MJSDK.onSDKError(10002, "CommonLib");
            MJSDK_Common_Version.getInstance().printVersion();
            return false;
        }

        // The minimum Resource Lib version is 0.2.11.0. It shares error code 10002 with the Common
        // Lib check, and the second argument ("ResourceLib" versus "CommonLib") is what tells the
        // two failures apart.
        if (!MJSDK_ResourceLib_Version.judgeResourceVersionIsEnough(0, 2, 11, 0)) {
            Log.e("MJSDK_PhpapiCommonLib", "Phpapi Common Lib judge Resource Lib Version Fail!");
            MJSDK.onSDKError(10002, "ResourceLib");
            MJSDK_ResourceLib_Version.printResourceLibVersion();
            return false;
        }

        return true;
    }


    /**
     * Everything here reads g_activity, so init must assign it first. The TYPEURL manifest
     * metadata is parsed with Integer.valueOf. A value that is not a decimal integer makes it
     * throw NumberFormatException, which aborts the rest of this method after the server key info
     * has already been initialised, and leaves no message handlers registered.
     */
    private void initConfig(){
        MJSDK_SDKServerKeyInfoMgr.getInstance().initData(g_activity);       // 优先初始化加密信息
        // 赋值上报的SDKSERVER类型
        MJSDK_HeartbeatMgr.initHeadUrl(Integer.valueOf(MJSDK_CommonMethod.getMetaDataValue(g_activity, "TYPEURL")));
        // The receiver is registered against the host activity stored in g_activity. Calling init
        // more than once repeats this registration.
        MJSDK_NetStateChangeReceiver.registerReceiver(g_activity);

        // The IP check and the timestamp request are started here, before any message dealer is
        // registered.
        MJSDK_SDKServer_IP.getInstance().initData();                        // 请求服务器IP校验
        MJSDK_SDKServer_TimeStamp.getInstance().reqTimeStampFromServer();       // 获取当前服务器时间戳

        MJSDK_IntenetUtil.getNetworkState(g_activity);

        // 设置需要上报的SDK 步骤值
        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().setMJSDK_PhpapiCommonLib_trace_sdkStep(new MJSDK_PhpapiCommonLib_sdkStepReport());

        // The same object is stored in the static field and appended to
        // MJSDK_Activity_Result.activityResultObjs. Each successful init therefore adds one more
        // entry to that shared list.
        _activityResult = new MJSDK_PhpapiCommonLib_Activity_Result();
        MJSDK_Activity_Result.activityResultObjs.add(_activityResult);

        // A new task instance is handed to the lifecycle manager on each init call.
        MJSDK_LifecycleManager.registerTask(new MJSDK_PhpTask());


        // Re-tracking is initialised last, after tracing, the activity-result hook and the
        // lifecycle task are in place.
        MJSDK_ReTrackObjectMgr.init();
    }


    public MJSDK_ComponentVersion creatLibVersion(){
        return new MJSDK_PhpapiCommonLib_Version(0, 1, 31, 1);
    }


    /**
     * Does no setup. It only logs, at error level, and always returns true.
     */
    public boolean initPreActivityCreate( ) {
        Log.e("MJSDK_PhpapiCommonLib", "init pre activity create");
        return true;
    }


    /**
     * Like initPreActivityCreate, it only logs at error level and always reports success.
     */
    public boolean afterActivityCreate(){
        Log.e("MJSDK_PhpapiCommonLib", "after pre activity create");
        return true;
    }

    /**
     * Starts no third-party SDK. It only writes an info log line.
     */
    public void initThirdSdk() {
        AppLog.i(TAG,"---initThirdSdk---");

    }


    // 注册所有的消息名和令牌，保证 MsgDispather 无需指定消息处理发派的令牌名
    private void registerMsgDealer() {
        // Each handler is a new instance given to the dispatcher singleton. A message type whose
        // handler is not listed in this method is not registered by this component's init, so
        // adding a handler means adding a regSubDealer call here.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_net_info());

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_net_ip());

        // These are the trace handlers: game activation, step, error and ad events, plus re-report
        // enabling.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_trace_gameActivate());

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_trace_gameStep());

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_trace_gameErr());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_trace_gameAd());

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_trace_reReportEnable());

        // These handlers cover third-party and platform account logins, one instance per login
        // source.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_facebook());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_google());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_vk());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_line());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_twitter());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_guest());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_mjacc());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_taptap());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_qq());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_wx());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_mobile());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_gamecenter());

        // These are the user account operations: login, auto login, bind and unbind, token
        // verification, ID card, deletion and cancelling deletion, and service login.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_login());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_autoLogin());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_accountBind());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_accountUnBind());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_tokenVerify());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_idCard());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_del());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_mjServiceLogin());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_user_closeDel());

        // These are the order handlers: creating orders and sub-orders, fetching products and
        // sub-products, and verifying restores.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_order_createOrder());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_order_createSubOrder());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_order_getProduct());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_order_getSubProduct());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_order_verifyRestore());

        // These are per-store payment verification handlers. Subscription verification is
        // registered next to the one-time verification for the same store.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_google());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_subOrderVerify_google());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_subOrderVerify_googleQuery());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_huawei());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_subOrderVerify_huawei());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_xiaomi());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_samsung());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_amazon());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_rustore());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_rustore_patch());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_onestore());

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_translation_google());

        // The remaining handlers are registered in a mixed order: account SMS, email, login and
        // verify-code requests, more payment verifiers, and quick and uc logins.
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_mjacc_sms());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_ali());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_wx());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_mjacc_email());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_mjacc_login());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_mjacc_verifyCode());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_quick());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_quick());

        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_orderVerify_uc());
        MJSDK_MsgDispather.getInstance().regSubDealer(new MJSDK_PhpapiCommonLib_Msg_accountLogin_uc());


    }



}
