/*
 * Holds environment ids and the relative API paths that callers pass as _serverApi to
 * MJSDK_HttpTool.postRequest, which prefixes them with the host for the chosen server type. Every
 * member is public static and not final, so any code can reassign one at runtime and later
 * requests use the new value. The paths are grouped as heartbeat and IP, common services, user
 * login and deletion, game trace reports, recharge and store notifications, and account login and
 * binding.
 */
package com.talvilin.android_phpapi_common_lib.Http.MJSDK;

public class MJSDK_SDKServerAPI {
    //环境类型
    public static int Url_Intranet = 1;//内网
    /**
     * Plain int ids for the three environments, numbered 1 to 3 in the order listed.
     */
    public static int Url_Internet_Test = 2;//外网测试
    public static int Url_Internet_Release = 3;//外网公网



    ///////////////////////////////////////////////////////////////////////////////////////////////
    /**  心跳接口 */
    public static String COMMON_HEARTBEAT = "/api/common/heartbeat";//heartbeat
    /**
     * Heartbeat path on the game trace side, separate from the common heartbeat above.
     */
    public static String GAME_TRACK_HEARTBEAT = "/api/game_trace/heartbeat";

    public static String API_IP = "/api/Ip";//ip

    /**  common  */
    public static String COMMON_SMS_SENDLOGINSMSCODE = "/api/user/account/send_sms";
    /**
     * COMMON_VERIFYCODE and MJACC_COMMON_VERIFY_CODE differ only in the case of the V, so they are
     * two distinct path strings.
     */
    public static String COMMON_VERIFYCODE = "/api/common/VerifyCode";

    public static String MJACC_COMMON_VERIFY_CODE = "/api/common/verifyCode";

    public static String TRANSLATION_GOOGLE = "/api/translation/google";
    public static String MJACC_USER_ACCOUNT_SEND_EMAIL= "/api/user/account/send_email";//send_email


    /**
     * 用户类
     */
    public static String USER_LOGIN = "/api/user/login";//init

    /**
     * USER_LOGIN above and MJACC_USER_LOGIN below hold the identical string /api/user/login as
     * separate fields, so reassigning one leaves the other unchanged.
     */
    public static String USER_LOGIN_IDCARD = "/api/user/login/id_card";

    // 注销账户
    public static String USER_DEL = "/api/user/del";

    //取消注销账户
    public static String USER_DEL_CLOSE = "/api/user/del/close";

    //通过设备id登陆
    public static String LOGIN_AUTOLOGIN = "/api/user/login/autoLogin";
    //新老方式验证
    public static String LOGIN_VERIFY = "/api/user/login/verify";

    //验证登陆账户
    public static String USER_MJSERVICELOGIN = "/api/user/login/mjServiceLogin";
    //登陆账户
    public static String MJACC_USER_LOGIN = "/api/user/login";

    /**
     * Trailing comments on the account paths repeat the path, but only the string value is ever
     * sent.
     */
    public static String ACCOUNT_FACEBOOKLOGIN = "/api/user/account/facebookLogin";///api/user/account/facebookLogin

    //快速登陆
    public static String ACCOUNT_QUICKLOGIN = "/api/user/account/quickLogin";


    /**
     * Report paths that share the /api/game_trace prefix.
     */
    public static String GAME_TRACE_ACTIVATE_REPORT = "/api/game_trace/activate_report";//游戏端激活上报

    public static String GAME_TRACE_AD_CASH = "/api/game_trace/ad_cash";//广告点击上报

    public static String GAME_TRACE_SDK_STEP_REPORT = "/api/game_trace/sdk_step_report";//SDK步骤上传


    public static String GAME_TRACE_STEP_REPORT = "/api/game_trace/step_report";//游戏端步骤上传

    public static String GAME_TRACE_ERR_REPORT = "/api/game_trace/err_report";//SDK错误上报
    /**
     * Recharge paths follow: order and product creation under /api/recharge/create, then store
     * notify endpoints under /api/recharge/notify and subscription ones under SubNotify. The
     * Huawei subscription path uses lowercase subnotify, a different string.
     */
    public static String RECHARGE_CREATE = "/api/recharge/create";//创建订单/获取充值商品

    public static String RECHARGE_CREATE_SUB = "/api/recharge/create/sub";//创建订阅订单

    //获取商品产品
    public static String CREATE_GETPRODUCT= "/api/recharge/create/getProduct";

    //订阅商品获取
    public static String CREATE_GETSUBPRODUCT = "/api/recharge/create/getSubProduct";
    //谷歌通用回调
    public static String NOTIFY_GOOGLE = "/api/recharge/notify/google";

    //google 订阅回调
    public static String NOTIFY_SUB_GOOGLE = "/api/recharge/SubNotify/google";

    //google 支付验证查询
    public static String NOTIFY_SUBNOTIFY_GOOGLEQUERY = "/api/recharge/SubNotify/googleQuery";

    //google 支付验证恢复
    public static String NOTIFY_SUBNOTIFY_VERIFYRESTORE = "/api/recharge/SubNotify/verifyRestore";

    //amazon 回调
    public static String NOTIFY_AMAZON = "/api/recharge/notify/amazon";

    //支付宝回调
    public static String NOTIFY_ALIPAY = "/api/recharge/notify/alipay";

    //微信回调
    public static String NOTIFY_VX = "/api/recharge/notify/wechat";

    //三星回调
    public static String NOTIFY_SAMSUNG = "/api/recharge/notify/samsung";

    //小米回调
    public static String NOTIFY_XIAOMIPAY = "/api/recharge/notify/miPay";

    //rustore
    public static String NOTIFY_RUSTORE = "/api/recharge/notify/ruStorePay";

    //华为
    public static String NOTIFY_HUAWEIPAY ="/api/recharge/notify/huaweiPay";

    //华为订阅
    public static String NOTIFY_SUB_HUAWEIPAY = "/api/recharge/subnotify/huawei";



    ///////////////////////////////////////////////////////////////////////////////////////////////

    //////////////////账号接口//////////////////////////
    public static String ACCOUNT_BIND = "/api/user/account/bind";//账号绑定

    /**
     * Login and bind paths, each under /api/user/account, mostly one per login provider.
     */
    public static String ACCOUNT_MOBILELOGIN = "/api/user/account/mobileLogin";///mobileLogin

    public static String ACCOUNT_GUESTLOGIN = "/api/user/account/guestLogin";///api/user/account/guestLogin

    public static String ACCOUNT_VKLOGIN  = "/api/user/account/vkLogin";///api/user/account/vkLogin

    public static String ACCOUNT_QQLOGIN  = "/api/user/account/qqLogin";///api/user/account/qqLogin

    public static String ACCOUNT_UCLOGIN  = "/api/user/account/game9Login";///api/user/account/game9Login

    public static String ACCOUNT_LINELOGIN  = "/api/user/account/lineLogin";///api/user/account/lineLogin

    public static String ACCOUNT_MJLOGIN  = "/api/user/account/mjLogin";///api/user/account/mjLogin

    public static String ACCOUNT_TAPTAPLOGIN  = "/api/user/account/taptapLogin";///api/user/account/taptapLogin

    public static String ACCOUNT_WXLOGIN  = "/api/user/account/wechatLogin";///api/user/account/wechatLogin

    public static String ACCOUNT_UNBIND  = "/api/user/account/unBind";///api/user/account/unBind

    public static String ACCOUNT_TWITTERLOGIN  = "/api/user/account/twitterLogin";///api/user/account/twitterLogin

    public static String ACCOUNT_GOOGLELOGIN  = "/api/user/account/googleLogin";///api/user/account/googleLogin

    public static String ACCOUNT_VKIDLOGIN = "/api/user/account/vkIdLogin";

    public static String ACCOUNT_GAMECENTERLOGIN  = "/api/user/account/gameCenterLogin";

}
