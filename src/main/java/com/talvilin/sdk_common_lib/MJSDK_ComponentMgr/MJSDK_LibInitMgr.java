/*
 * Keeps a static list of subscribers and calls each one's allLibInitEnd, in registration order,
 * when doNotice runs. The component manager calls doNotice at the end of its init.
 */
package com.talvilin.sdk_common_lib.MJSDK_ComponentMgr;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MJSDK_LibInitMgr {
    private final static String            TAG                         = "MJSDK_LibInitMgr";
    /**
     * The list is not cleared after doNotice, so a subscriber added later is called only if
     * doNotice runs again.
     */
    public  static   List<_IMJSDK_LibInit> lists = new ArrayList<>();
    /**
     * SDK 提供给游戏的接口
     * AddIMJSDK_LibInitObj(_IMJSDK_LibInit obj)
     * *通过该接口游戏可以订阅 talvilin 的 sdk 初始化完毕的回调
     * *sdk 订阅者要注意接口的调用时机
     *
     * @param obj 定义的回调对象
     */
    public static void addIMJSDK_LibInitObj(_IMJSDK_LibInit obj) {
        lists.add(obj);
    }
    public static void doNotice(){
        AppLog.i(TAG,"doNotice");
        for (_IMJSDK_LibInit init : lists){
            // A subscriber that throws stops the loop, and the subscribers after it are not
            // called.
            init.allLibInitEnd();
        }
    }
}
