/*
 * Receives push SDK callbacks and passes some of them to the engine through MJSDK.sendMsgToEngine
 * on the "jgPush" channel. Connection changes, notification clicks and custom messages are
 * forwarded; the other notification and token events are only logged. Click payloads are built on
 * a background thread, which may first wait when the app is not in the foreground. Tag operation
 * results are matched by sequence number against fields that JGPushMgr sets when it starts each
 * operation, and the result goes to that operation's stored commiter.
 */
package com.talvilin.android_jgpush_lib.JGPush;

import android.content.Context;
import android.util.Log;

import com.engagelab.privates.common.component.MTCommonReceiver;
import com.engagelab.privates.core.api.MTCorePrivatesApi;
import com.engagelab.privates.push.api.CustomMessage;
import com.engagelab.privates.push.api.NotificationMessage;
import com.engagelab.privates.push.api.PlatformTokenMessage;
import com.engagelab.privates.push.api.TagMessage;
import com.talvilin.android_jgpush_lib.MJSDK_JgPushLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReceiver extends MTCommonReceiver {
    private static final String TAG = "UserReceiver";

    @Override
    public void onNotificationStatus(Context context, boolean enable) {
        Log.i(TAG, "onNotificationStatus:" + enable);
    }

    @Override
    public void onConnectStatus(Context context, boolean enable) {
        Log.i(TAG, "onConnectState:" + enable);
        // The registration id is only logged once the connection is up; the engine is told about
        // both up and down states.
        if(enable) {
            Log.i(TAG, "registrationId:" + MTCorePrivatesApi.getRegistrationId(context));
        }
        //连接状态监控
        MJSDK.sendMsgToEngine("jgPush", "onConnectStatus", String.valueOf(enable));
    }

    @Override
    public void onNotificationArrived(Context context, NotificationMessage notificationMessage) {
        Log.i(TAG, "onNotificationArrived:" + notificationMessage.toString());
    }

    @Override
    public void onNotificationClicked(final Context context, final NotificationMessage notificationMessage) {
        Log.i(TAG, "onNotificationClicked:" + notificationMessage.toString());

        try {
            // A separate thread is used so the five-second sleep below never blocks the receiver
            // callback.
            Thread t = new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        // 应用不在前台时，先等待一段时间再回调
                        if(MJSDK_JgPushLib_InitDealer._activity==null
                                || !MJSDK_CommonMethod.isAppForeground(MJSDK_JgPushLib_InitDealer._activity)) {
                            // With no activity, or with the app in the background, forwarding
                            // waits a fixed 5000 ms. The wait does not check that the app has
                            // actually come to the foreground.
                            Thread.sleep(5*1000);
                        }

                        //  回调协议，多个key-value
                        JSONObject dataJson = new JSONObject();
                        dataJson.put("messageId", notificationMessage.getMessageId());
                        dataJson.put("title", notificationMessage.getTitle());
                        dataJson.put("content", notificationMessage.getContent());
                        // The extras Bundle is turned into nested JSON, while "userInfo" below
                        // carries the whole message as its toString text.
                        dataJson.put("extras", MJSDK_CommonMethod.convertBundleToJson(notificationMessage.getExtras()));
                        dataJson.put("badge", notificationMessage.getBadge());
                        dataJson.put("userInfo", notificationMessage.toString());


                        MJSDK.sendMsgToEngine("jgPush",
                                "notiInfo",
                                dataJson.toString());

                        //上报数据追踪
                        MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(11101, dataJson.toString());

                    } catch (Exception e) {
                        // Any failure here, including a JSON error or an interrupted sleep, is
                        // only printed, and no "notiInfo" message reaches the engine.
                        e.printStackTrace();
                    }
                }
            });
            t.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationDeleted(Context context, NotificationMessage notificationMessage) {
        Log.i(TAG, "onNotificationDeleted:" + notificationMessage.toString());
    }

    @Override
    public void onCustomMessage(Context context, CustomMessage customMessage) {
        Log.i(TAG, "onCustomMessage:" + customMessage.toString());
        // Unlike the click payload, the message id goes under the key "_j_msgid".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", customMessage.getContent());
            jsonObject.put("_j_msgid", customMessage.getMessageId());
            jsonObject.put("extras", customMessage.getExtras());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //  回调协议，多个key-value
        MJSDK.sendMsgToEngine("jgPush",
                "customInfo",
                jsonObject.toString());
    }

    @Override
    public void onPlatformToken(Context context, PlatformTokenMessage platformTokenMessage) {
        Log.i(TAG, "onPlatformToken:" + platformTokenMessage.toString());
    }

    @Override
    public void onTagMessage(Context context, TagMessage tagMessage) {
        Log.i(TAG, "onTagMessage:" + tagMessage.toString());

        // Each check is a separate if, not an else chain, so if two sequence fields hold the same
        // value, both commiters receive this result. A code of 0 is treated as success and returns
        // the tag list as JSON. Any other code reports failure with the full message text.
        if(tagMessage.getSequence() == JGPushMgr._addTag_sequence) {
            //标签添加
            if (tagMessage.getCode() == 0) {
                JSONObject tagsJson = JGPushMgr.returnTagsJson(tagMessage.getTags());
                JGPushMgr._addTag_commiter.commitCallbackMsg(tagsJson.toString());
            }else{
                JGPushMgr._addTag_commiter.commitFail(80406, tagMessage.toString());
            }
        }

        if(tagMessage.getSequence() == JGPushMgr._cleanTag_sequence){
            //标签清空
            if(tagMessage.getCode() == 0){
                JSONObject tagsJson = JGPushMgr.returnTagsJson(tagMessage.getTags());
                JGPushMgr._cleanTag_commiter.commitCallbackMsg(tagsJson.toString());
            }else{
                JGPushMgr._cleanTag_commiter.commitFail(80407, tagMessage.toString());
            }
        }

        if(tagMessage.getSequence() == JGPushMgr._deleteTag_sequence){
            //删除标签
            if(tagMessage.getCode() == 0){
                JSONObject tagsJson = JGPushMgr.returnTagsJson(tagMessage.getTags());
                JGPushMgr._deleteTag_commiter.commitCallbackMsg(tagsJson.toString());
            }else{
                JGPushMgr._deleteTag_commiter.commitFail(80407, tagMessage.toString());
            }
        }

        if(tagMessage.getSequence() == JGPushMgr._getTag_sequence){
            //获取标签
            if(tagMessage.getCode() == 0){
                JSONObject tagsJson = JGPushMgr.returnTagsJson(tagMessage.getTags());
                JGPushMgr._getTag_commiter.commitCallbackMsg(tagsJson.toString());
            }else{
                JGPushMgr._getTag_commiter.commitFail(80409, tagMessage.toString());
            }
        }
    }
}
