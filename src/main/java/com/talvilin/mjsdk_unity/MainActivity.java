/*
 * Unity host activity that links the engine and the SDK. onCreate hands itself to MJSDK_Unity and
 * runs MJSDK.init before the create event reaches lifecycle listeners. unityCallFunc parses each
 * JSON message from Unity, picks a commiter by callback id and dispatches it through
 * MJSDK.dealMsg. Replies, failures, errors and pushed messages all leave through callUnityMethod,
 * which targets the "MJSDK" game object with UnityPlayer.UnitySendMessage. Most other overrides
 * call super first and then forward the Android event to the SDK lifecycle and activity-result
 * helpers.
 */
package com.talvilin.mjsdk_unity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.Log;

import com.talvilin.mjsdk_unity.MsgCommiter.MJSDK_Unity_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Activity_Result_Extend.MJSDK_Activity_Result_Extend_Mgr;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_Activity_Result;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_Lifecycle.MJSDK_MainActivity_Lifecycle;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

public class MainActivity extends UnityPlayerActivity
{
    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Order matters: the activity is registered with MJSDK_Unity, then SDK init runs the
        // components, and only then do lifecycle listeners get onCreate, so they see an
        // initialized SDK.
        MJSDK_Unity.setUnityActivity(this);
        MJSDK.init(new MJSDK_Unity_CommonLib_Handle() , this);
        MJSDK_MainActivity_Lifecycle.onCreate(bundle);
    }


    //unity 定向发送的消息
    //本接口用于处理来自于unity的消息
    public void unityCallFunc(String _msg )
    {
        // The input must be a JSON object with mainOrder, subOrder, callbackId and args, e.g.
        // {"mainOrder":"a","subOrder":"b","callbackId":7,"args":"{}"}; non-JSON text or a missing
        // key throws and ends in error 10100.
        AppLog.i( "MJSDK_Unity", ("receive msg: " + _msg));

        _IMJSDK_MsgCommiter _commiter = null;

        try
        {//解析为JSON对象
            JSONObject msg_jsonObject = new JSONObject(_msg);
//解析得到2个消息头,以及参数（主要的唯一索引关键）
            String _mainOrder = msg_jsonObject.getString("mainOrder");
            String _subOrder = msg_jsonObject.getString("subOrder");
            long _callbackId = msg_jsonObject.getLong("callbackId");
            String _args = msg_jsonObject.getString("args");

            // An id of 0 means Unity expects no reply, so the shared commiter from
            // getMsgNoneCommit is used; any other id gets its own commiter that keeps the id and
            // the message triple for the later reply.
            if(0 == _callbackId)
            {//是一个不需要回调的消息
                _commiter = MJSDK_Unity.getMsgNoneCommit();
            }
            else
            {
                _commiter =  new MJSDK_Unity_MsgCommiter(_callbackId,_mainOrder, _subOrder, _args);
            }

            //流程埋点
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10105 ,"引擎消息协议,_msg: " + _msg);

            // When the dispatcher returns false, Unity gets error 10101 with the text mainOrder -
            // subOrder, e.g. "a - b".
            if(!MJSDK.dealMsg(_mainOrder,_subOrder,_args,_commiter))
            {
                Log.e("MJSDK_Unity", ("deal msg fail: " + _msg));

                callSDKError(10101,_mainOrder + " - " +_subOrder);
            }
        }
        catch (Exception ex)
        {//不是标准的消息格式，回报错误
            // This catch also covers commiter creation, tracing and dispatch, so an exception
            // thrown by a dealer is reported as 10100 too, with the exception message, which may
            // be null.
            callSDKError(10100,ex.getMessage());
        }
    }

    //回发成功消息给给unity层
    public void unityCallBackDealer(long _callbackId,String _msg)
    {

        // Success and failure replies both go to ReceivePlatformReceipt, so Unity tells them apart
        // by the formatted content that carries the callback id.
        callUnityMethod("MJSDK", "ReceivePlatformReceipt",MJSDK_Unity_Msg_Format.retSDKDealDoneMsg(_callbackId,_msg));
    }

    //回发失败消息给给unity层
    public void unityCallbackFail(long _callbackId,int _errCode,String _errInfo)
    {
        callUnityMethod("MJSDK", "ReceivePlatformReceipt",MJSDK_Unity_Msg_Format.resetSDKDealFailMsg(_callbackId,_errCode,_errInfo));
    }

    //回发错误信息给unity层
    public void callSDKError(int _errcode,String _errInfo)
    {
        // Errors go to onMJPhoneError and carry no callback id, so Unity cannot match them to a
        // pending call.
        callUnityMethod("MJSDK", "onMJPhoneError",MJSDK_Unity_Msg_Format.retSetErrMsg(_errcode,_errInfo));
    }

    //发送消息给unity层
    public void sendMsgToUnity(String _mainOrder,String _subOrder,String _msg)
    {
        // Pushed messages go to onRecMJPhoneMsg and carry the order pair instead of a callback id.
        callUnityMethod("MJSDK", "onRecMJPhoneMsg",MJSDK_Unity_Msg_Format.retSetMsg(_mainOrder,_subOrder,_msg));
    }

    //往unity层发送消息（是一个定向发送）
    public void callUnityMethod(String _objName, String _funcName, String _msg)
    {
        // Any exception from sending is logged and swallowed, so callers never learn that a
        // message was not delivered.
        try
        {
            AppLog.i("UnitySendMessage", "_objName:" + _objName + ",_funcName:" + _funcName + ",_msg:" + _msg);
            UnityPlayer.UnitySendMessage(_objName, _funcName, _msg);
        }
        catch(Exception e)
        {
            Log.e("MainActivity", "callUnityMethod失败，reason:" + e.getMessage());
        }
    }

    /**下面是所有生命周期的补发*/
    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState)
    {
        // Android calls this overload only for activities declared with persistableMode
        // persistAcrossReboots; super calls the one-argument onCreate, which forwards to the SDK.
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    protected void onStart(){
        // Each forwarding override calls super first, so SDK listeners run after the Unity player
        // has handled the event.
        super.onStart();
        MJSDK_MainActivity_Lifecycle.onStart();
    }

    @Override
    protected void onRestart(){
        super.onRestart();
        MJSDK_MainActivity_Lifecycle.onRestart();
    }

    @Override
    protected void onPause(){
        super.onPause();
        MJSDK_MainActivity_Lifecycle.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach MJSDK_Activity_Result before the lifecycle listeners.
        MJSDK_Activity_Result.onRequestPermissionsResult(requestCode,permissions,grantResults);
        MJSDK_MainActivity_Lifecycle.onRequestPermissionsResult(requestCode,permissions,grantResults);

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MJSDK_Activity_Result.onResume();
        MJSDK_MainActivity_Lifecycle.onResume();
    }

    @Override
    protected void onStop(){
        super.onStop();
        MJSDK_MainActivity_Lifecycle.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        MJSDK_MainActivity_Lifecycle.onNewIntent(intent);
        // New intents reach the lifecycle listeners first, then MJSDK_Activity_Result_Extend_Mgr.
        MJSDK_Activity_Result_Extend_Mgr.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode,resultCode,data);
        // Activity results reach MJSDK_Activity_Result before the lifecycle listeners, as in
        // onRequestPermissionsResult.
        MJSDK_Activity_Result.onActivityResult(requestCode,resultCode,data);
        MJSDK_MainActivity_Lifecycle.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Listeners are notified after super.onDestroy has already run.
        MJSDK_Activity_Result.onDestroy();
        MJSDK_MainActivity_Lifecycle.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        MJSDK_MainActivity_Lifecycle.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        MJSDK_MainActivity_Lifecycle.onBackPressed();

    }

}
