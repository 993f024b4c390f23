/*
 * Static entry point shared by the engine layers. init stores the engine handle and the main
 * activity, starts the lifecycle manager, prints the common version and initializes components,
 * and it must run before messages are dealt. Engine messages go to MJSDK_MsgDispather; errors and
 * messages for the engine go back through the stored handle, and the non-proxy paths also copy
 * them to an optional JS handle. Every outbound method logs and drops its data while no handle is
 * set.
 */
package com.talvilin.sdk_common_lib;

import android.app.Activity;
import android.util.Log;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Common_Version;
import com.talvilin.sdk_common_lib.MJSDK_Common._AMJSDK_Common_BasicVersion;
import com.talvilin.sdk_common_lib.MJSDK_ComponentMgr.MJSDK_ComponentMgr;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_LifecycleManager;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather.MJSDK_MsgDispather;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._AMJSDK_MsgSubDealer;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

public class MJSDK
{
    //提供给外部对象的handle，可以主动调起lib中的相关接口
    private static _IMJSDK_CommonLib_Handle _m_clhCommonLibHandle;
    private static Activity mainActivity;
    /**
     * Not assigned in this class; when non-null it receives the same errors and messages as the
     * main handle, but only on the non-proxy paths and only when the main handle is set.
     */
    public static _IMJSDK_CommonLib_Handle _m_js_clhCommonLibHandle;
    /**
     * Read only by getIsCanGetData and only when the openAgreement flag is on; it is false until
     * something sets it.
     */
    public static boolean isCanGetData;

    /**
     * 说明：
     * 初始化接口，必须先调用本接口，完成初始化后，才能往下走消息流程。
     * @param _clhHandle 受SDK底层引擎（Unity/Cocos），在通过该对象给底层引擎一个主动循环自身的对象接口
     * @return: void
     */
    public static void init(_IMJSDK_CommonLib_Handle _clhHandle, Activity _activity)
    {
        // The handle and activity are stored before components initialize, so an onSDKError raised
        // during component init can already reach the engine.
        _m_clhCommonLibHandle = _clhHandle;
        mainActivity = _activity;
        //初始化生命周期
        MJSDK_LifecycleManager.init();

        //打印版本号
        MJSDK_Common_Version.getInstance().printVersion();

        //初始化组件
        MJSDK_ComponentMgr.getInstance().init(_activity);
    }

    public static boolean getIsCanGetData(){
        // When the openAgreement meta-data is off, data is always allowed; when it is on, the
        // answer comes from isCanGetData. The lookup uses mainActivity, which init sets.
        boolean isEnable = MJSDK_CommonMethod.getBooleanMetaDataValue(mainActivity, "openAgreement");
        if(!isEnable){
            return true;
        }else{
            return MJSDK.isCanGetData;
        }
    }

    public static boolean dealPreActivityInit()
    {
        return MJSDK_ComponentMgr.getInstance().dealPreActivityCreate();
    }

    public static boolean dealAfterActivityInit()
    {
        return MJSDK_ComponentMgr.getInstance().dealAfterActivityCreate();
    }

    /**
     * 说明：
     * 通过组件tag，获得组件版本信息
     *
     * @param _componentTag 组件的唯一标志
     * @return:
     * 组件的版本对象
     */
    public static _AMJSDK_Common_BasicVersion getComponentVersion(String _componentTag)
    {
        return MJSDK_ComponentMgr.getInstance().getComponentVersion(_componentTag);
    }

    /**
     * 说明：
     * 往引擎中注册一个消息处理对象
     *
     * @param _dealer 需要注册的消息处理对象
     * @return:
     * void
     */
    public static void regMsgDealer(_AMJSDK_MsgSubDealer _dealer)
    {
        MJSDK_MsgDispather.getInstance().regSubDealer(_dealer);
    }

    /**
     * 说明：
     * 处理消息接口，由调用由unity，cocos发起，平台内部不使用
     *
     * @param _msg       消息字符串
     * @param _commiter 消息回馈接口
     * @return:
     * true为处理OK，反之
     */
    public static boolean dealMsg(String _mainOrder, String _subOrder, String _msg, _IMJSDK_MsgCommiter _commiter)
    {
        // Returns the dispatcher's result as is; MainActivity turns false into error 10101.
        return MJSDK_MsgDispather.getInstance().dealMsg(_mainOrder, _subOrder, _msg, _commiter);

    }

    /**
     * 说明：
     * 本接口默认会通过handle中对象返回错误信息给上层。
     * 调用时可能需要传入一些错误的原因之类的信息，比如接口调用不全，初始化失败原因
     *
     * @param _errCode 错误编码
     * @param _errInfo 错误信息描述
     * @return:
     * void
     */
    public static void onSDKError(int _errCode, String _errInfo)
    {
        if (_m_clhCommonLibHandle == null)
        {
            Log.e("MJSDK_Common", "CommonLib Handle is null!");
            return;
        }

        // The main handle gets the error first; the JS copy follows and is skipped entirely when
        // the main handle is missing.
        _m_clhCommonLibHandle.onSDKError(_errCode, _errInfo);
        //同时传给js的handle
        if(null != _m_js_clhCommonLibHandle){
            _m_js_clhCommonLibHandle.onSDKError(_errCode, _errInfo);
        }
    }

    /**
     * 说明：
     * 本接口默认会通过handle中对象返回错误信息给上层。
     * 调用时可能需要传入一些错误的原因之类的信息，比如接口调用不全，初始化失败原因
     *
     * 通过handle的代理回调接口传递
     *
     * @param _errCode 错误编码
     * @param _errInfo 错误信息描述
     * @return:
     * void
     */
    public static void onSDKErrorByProxy(int _errCode, String _errInfo)
    {
        if (_m_clhCommonLibHandle == null)
        {
            Log.e("MJSDK_Common", "onSDKErrorByProxy CommonLib Handle is null!");
            return;
        }

        // Unlike onSDKError, the proxy path does not notify the JS handle.
        _m_clhCommonLibHandle.onSDKErrorByProxy(_errCode, _errInfo);
    }

    /**
     * 说明：
     * 本接口会通过handle中对象发送消息给上层引擎。
     *
     * @param _mainOrder 编码
     * @param _subOrder 子编码
     * @param _msg 消息
     * @return:
     * void
     */
    public static void sendMsgToEngine(String _mainOrder,String _subOrder,String _msg)
    {
        if (_m_clhCommonLibHandle == null)
        {
            Log.e("MJSDK_Common", "CommonLib Handle is null!");
            return;
        }

        // The engine handle is called first, then the JS handle if one is set, so both receive the
        // same triple.
        _m_clhCommonLibHandle.sendMsgToEngine( _mainOrder, _subOrder, _msg);
        //同时发给js的handle
        if(null != _m_js_clhCommonLibHandle){
            _m_js_clhCommonLibHandle.sendMsgToEngine( _mainOrder, _subOrder, _msg);
        }
    }

    /**
     * 说明：
     * 本接口会通过handle中对象发送消息给上层引擎。
     *
     * 通过handle的代理回调接口传递
     *
     * @param _mainOrder 编码
     * @param _subOrder 子编码
     * @param _msg 消息
     * @return:
     * void
     */
    public static void sendMsgToEngineByProxy(String _mainOrder,String _subOrder,String _msg)
    {
        if (_m_clhCommonLibHandle == null)
        {
            Log.e("MJSDK_Common", "CommonLib Handle is null!");
            return;
        }

        // As with onSDKErrorByProxy, the proxy path reaches only the main handle.
        _m_clhCommonLibHandle.sendMsgToEngineByProxy( _mainOrder, _subOrder, _msg);
    }

    public static Activity getMainActivity()
    {
        // Null until init has run.
        return mainActivity;
    }

}
