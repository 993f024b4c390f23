/*
 * Schedules local notifications that are shown after a delay and can be cancelled before they
 * fire. createPush gives each request a new id, starts a timer, and keeps the timer in a static
 * map under that id. When the timer fires, localPush posts the notification and removes the map
 * entry, so only pending pushes stay cancellable. All of this runs against the activity held by
 * MJSDK_JgPushLib_InitDealer. On API 26 and above, createNotificationChannel must run first so
 * that a channel with CHANNEL_ID exists.
 */
package com.talvilin.android_jgpush_lib.LocalPush;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.talvilin.android_jgpush_lib.MJSDK_JgPushLib_InitDealer;
import com.talvilin.android_jgpush_lib.R;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;
import com.talvilin.sdk_common_lib.MJSDK_Common.Util.TimerHelper.MJSDK_TimerHelper;
import com.talvilin.sdk_common_lib.MJSDK_Common.Util.TimerHelper.MJSDK_TimerProcessor;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;

import java.util.HashMap;
import java.util.Map;

public class LocalPushMgr {
    public static final String TAG = "LocalPushMgr";
    public static NotificationManagerCompat notificationManager;
    /**
     * The counter is incremented before use, so the first id issued is 1001.
     */
    public static int startPushId = 1000;
    /**
     * Created lazily by createPush; it stays null until the first push is scheduled.
     */
    public static Map<Integer, MJSDK_TimerHelper> timerMap;
    /**
     * createNotificationChannel appends "_" plus the package name on every call. After one call it
     * reads, for example, "MJ_com.example.app".
     */
    public static String CHANNEL_ID = "MJ";

    /**
     * 创建 notificationChannel
     * */
    public static void createNotificationChannel(){
        // The suffix is added before the version check, so localPush uses the suffixed id on every
        // API level.
        CHANNEL_ID += "_" + MJSDK_CommonMethod.getPackage(MJSDK_JgPushLib_InitDealer._activity);
        // Notification channels exist only from API 26; NotificationCompat ignores the channel id
        // on older systems.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            AppLog.e(TAG,"createNotificationChannel");
            CharSequence name = MJSDK_JgPushLib_InitDealer._activity.getString(R.string.channel_name);
            String description = MJSDK_JgPushLib_InitDealer._activity.getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager nm = MJSDK_JgPushLib_InitDealer._activity.getSystemService(NotificationManager.class);
            nm.createNotificationChannel(channel);
        }
    }

    /**
     * 创建本地推送，延时后弹出
     * */
    public static void createPush(final String contentTitle, final String subText, final String contentText, final int delayTime, final _IMJSDK_MsgCommiter _commiter){
        AppLog.e(TAG,"contentTitle: " + contentTitle + ", contentText: " + contentText + ", subText: " + subText + ", delayTime: " + delayTime);
        // The id is taken right after incrementing and captured as a final value, so each timer
        // posts under its own id.
        startPushId++;
        final int pushId = startPushId;

        // delayTime is given in seconds and the timer takes milliseconds; for example, 60 becomes
        // 60000.
        MJSDK_TimerHelper timerHelper = new MJSDK_TimerHelper(delayTime * 1000, new MJSDK_TimerProcessor() {
            @Override
            public void process() {
                try {
                    localPush(contentTitle, subText, contentText, pushId);
                }catch (Exception e) {
                    e.printStackTrace();
                    MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(11102, "exception.getMessage(): " + e.getMessage());
                }

            }
        });

        if(timerMap == null){
            timerMap = new HashMap<Integer, MJSDK_TimerHelper>();
        }

        // The id is sent back to the caller at once, before the timer fires, so the caller can
        // pass it to cancelLocalPush.
        timerHelper.startTimer();
        timerMap.put(pushId, timerHelper);
        _commiter.commitCallbackMsg(String.valueOf(pushId));
    }

    public static void localPush(final String contentTitle, final String subText, final String contentText, final int pushId){

        AppLog.e(TAG,"contentTitle: " + contentTitle + ", contentText: "+ contentText + ", subText: " + subText + ", pushId: " + pushId + ", CHANNEL_ID: " + CHANNEL_ID);


        // The icon is looked up by the name "notification_icon" in the app's own drawables;
        // getIdentifier returns 0 if no such drawable exists.
        int appiconId = MJSDK_JgPushLib_InitDealer._activity.getResources().getIdentifier("notification_icon", "drawable", MJSDK_JgPushLib_InitDealer._activity.getPackageName());
        AppLog.e(TAG,"appiconId: " + appiconId);

        // Tapping the notification opens the app's launcher activity. FLAG_IMMUTABLE is required
        // for PendingIntents on API 31 and above.
        Intent intent = MJSDK_JgPushLib_InitDealer._activity.getPackageManager().getLaunchIntentForPackage(MJSDK_JgPushLib_InitDealer._activity.getPackageName());

        // 定义PendingIntent，用户点击通知时启动应用
        PendingIntent pendingIntent = PendingIntent.getActivity(MJSDK_JgPushLib_InitDealer._activity,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE);

        // 设置通知栏的内容
        NotificationCompat.Builder builder = new NotificationCompat.Builder(MJSDK_JgPushLib_InitDealer._activity,CHANNEL_ID);
        builder.setSmallIcon(appiconId)
                .setContentTitle(contentTitle)
                .setSubText(subText)
                .setContentText(contentText)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true) //点击通知后自动清除
                .setPriority(NotificationCompat.PRIORITY_DEFAULT); //优先级



        // The compat manager is created on first use and then reused by later pushes.
        if (notificationManager == null) {
            notificationManager = NotificationManagerCompat.from(MJSDK_JgPushLib_InitDealer._activity);
        }
        notificationManager.notify(pushId, builder.build());

        // Removing the entry once the notification is posted means a later cancel for this id
        // fails with "not found".
        timerMap.remove(pushId);
    }

    public static void cancelLocalPush(final int pushId,  final _IMJSDK_MsgCommiter _commiter){

        // A null map means no push has ever been scheduled. This is reported through the success
        // callback, not as a failure.
        if(timerMap==null){
            _commiter.commitCallbackMsg("cancelLocalPush timerMap == null");
            return;
        }

        if(timerMap.containsKey(pushId)) {
            MJSDK_TimerHelper timerHelper = timerMap.get(pushId);
            timerHelper.stopTimer();
            timerMap.remove(pushId);
            _commiter.commitCallbackMsg("cancelLocalPush suc. pushId: " + pushId);
        }else{
            // Ids that were never issued, already fired, or already cancelled all end up here.
            _commiter.commitFail(80404,"找不到pushId：" + pushId);
        }


    }

    public static void cancelAllLocalPush(final _IMJSDK_MsgCommiter _commiter){
        if(timerMap==null){
            _commiter.commitCallbackMsg("cancelAllLocalPush timerMap == null");
            return;
        }
        String ids = "";

        // The ids are joined with a trailing separator; for example, two pending pushes give
        // "1001, 1002, ".
        for(int key: timerMap.keySet()){
            ids += key + ", ";
            timerMap.get(key).stopTimer();
        }
        // Putting in a fresh map drops all stopped timers, and createPush can keep using it
        // without recreating it.
        timerMap = null;
        timerMap = new HashMap<Integer, MJSDK_TimerHelper>();
        AppLog.e(TAG,"timerMap.size()=" + timerMap.size());
        _commiter.commitCallbackMsg("cancelAllLocalPush suc. pushIds: " + ids);
    }


    //判断是否开了通知
    public static boolean checkPermission(){
        try {
            // Returns false on any exception, such as the activity not being set yet.
            return NotificationManagerCompat.from(MJSDK_JgPushLib_InitDealer._activity).areNotificationsEnabled();

        }catch (Exception e){
            AppLog.e(TAG,"checkPermission-->" + e.getMessage());
            return  false;
        }
    }
}
