package com.talvilin.android_garrimex_lib;

import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_CommonMethod;
import com.talvilin.sdk_common_lib.MJSDK_MsgDispather._IMJSDK_MsgCommiter;
import com.talvilin.sdk_common_lib.MJSDK_SystemInfo.MsgDealer.DeviceUuid;

import net.garrimex.config.UserConfig;
import net.garrimex.config.enums.PublishCountryOrRegion;
import net.garrimex.event.Acknowledgment;
import net.garrimex.event.AsyncEventListener;
import net.garrimex.event.EventType;
import net.garrimex.init.GarriMexSupport;

import org.json.JSONObject;

/**
 * Wraps GarriMexSupport with static state. Results and failures go back to the engine through
 * _commiter.
 */
public class MJSDK_GarrimexSdk {


    /** 是否初始化完毕 */
    public static boolean isInit = false;

    private static MJSDK_GarrimexSdk garrimexSdk = null;
    private static final String TAG = "GarrimexActivity";

    /**
     * Creates the single instance lazily on the first call.
     */
    public static MJSDK_GarrimexSdk getInstance() {
        if (garrimexSdk == null) {
            garrimexSdk = new MJSDK_GarrimexSdk();
        }

        return garrimexSdk;
    }

    /**
     * Must be assigned before init or onGarriMexInitialized runs, since every success and failure
     * path calls it.
     */
    public static _IMJSDK_MsgCommiter _commiter;


    private void registerAsyncEventListener(EventType eventType, AsyncEventListener listener) {
        GarriMexSupport.registerAsyncEventListener(eventType, listener);
    }


    public void fetchUnreadMessageCount() {
        GarriMexSupport.fetchUnreadMessageCount();
    }


    public void init() {

        // Keys come from the manifest metadata of the activity stored by the init dealer, so that
        // dealer's init must have run first.
        String app_key = MJSDK_CommonMethod.getMetaDataValue(MJSDK_GarrimexLib_InitDealer._activity, "garrimex_app_key");
        String domain = MJSDK_CommonMethod.getMetaDataValue(MJSDK_GarrimexLib_InitDealer._activity, "garrimex_domain");
        String app_id = MJSDK_CommonMethod.getMetaDataValue(MJSDK_GarrimexLib_InitDealer._activity, "garrimex_app_id");
        String is_cn = MJSDK_CommonMethod.getMetaDataValue(MJSDK_GarrimexLib_InitDealer._activity, "is_cn");
        AppLog.e(TAG, "---app_key=" + app_key + ",domain=" + domain + ",app_id=" + app_id+",is_cn=" + is_cn);

        // A missing or empty key, domain or id fails with 80101 and stops before any GarriMex call.
        // app_key is required here although only domain and app_id reach initialize.
        if(app_key == null || domain == null || app_id == null || app_key.equals("") || domain.equals("") || app_id.equals("")) {
            _commiter.commitFail(80101, "app_key=" + app_key + ",domain=" + domain + ",app_id=" + app_id);
            return;
        }

        // Extra region support is added only when is_cn is exactly "1". Any other value skips it.
        if (is_cn.equals("1")) {
            GarriMexSupport.additionalSupportFor(PublishCountryOrRegion.CN);
        }
        try {
            GarriMexSupport.initialize(MJSDK_GarrimexLib_InitDealer._activity, domain, app_id);

            // The result arrives later as JSON with isSuccess and message. This listener is
            // registered after initialize has been called.
            registerAsyncEventListener(EventType.INITIALIZATION, new AsyncEventListener() {
                @Override
                public void onAsyncEventReceived(String jsonEventData, Acknowledgment acknowledgment) {
                    AppLog.e(TAG, "EventType.INITIALIZATION jsonEventData: " + jsonEventData);
                    try {
                        // 使用 JSONObject 解析 JSON 字符串
                        JSONObject jsonObject = new JSONObject(jsonEventData);

                        // 从 JSONObject 中取出需要的参数值
                        boolean isSuccess = jsonObject.getBoolean("isSuccess");
                        String message = jsonObject.getString("message");
                        MJSDK_GarrimexSdk.getInstance().onGarriMexInitialized(isSuccess, message);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Malformed JSON or a missing field is reported with 80102, the same code
                        // as a failed initialization.
                        _commiter.commitFail(80102, "onAsyncEventReceived 初始化失败: " + e.getMessage());
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            _commiter.commitFail(80102, "初始化失败: " + e.getMessage());
        }

    }

    /**
     * isInit takes the reported result, so a failure also sets it back to false.
     */
    public void onGarriMexInitialized(boolean isSuccess, String message) {
        MJSDK_GarrimexSdk.isInit = isSuccess;

        if(isSuccess) {
            // On success, the message and URL listeners are registered first. Then an anonymous
            // user is set, keyed by device id, with server "-1".
            startUnreadMessageCountPolling();

            // 设置用户信息
            setUserInfo("MJAnonymous", DeviceUuid.getDeviceUuid(MJSDK_GarrimexLib_InitDealer._activity), "-1", "", "" );

            // 这个设置用户信息的时候进行一次调用
            fetchUnreadMessageCount();
            // The success callback is sent only after the anonymous user is set. The unread count
            // has been requested both inside setUserInfo and just before this.
            _commiter.commitCallbackMsg("初始化成功");
        }else{
            _commiter.commitFail(80102, "初始化失败, isSuccess: " + isSuccess+", message: " + message);
        }

    }

    /**
     * Logs in by userID first, then updates the profile. vipLevel must be non-null. An empty
     * string omits user tags rather than sending an empty tag.
     */
    public void setUserInfo(String userName, String userID, String serverId, String customdata, String vipLevel) {
        GarriMexSupport.login(userID);

        final UserConfig userConfig = vipLevel.isEmpty() ?
                // 如果 vipLevel 为空，则构建不包含 setUserTags 的配置
                new UserConfig.Builder()
                        .setUserName(userName)
                        .setServerId(serverId)
                        .setCustomData(customdata)
                        .build()
                :
                // 如果 vipLevel 不为空，则将其作为 userTags 设置
                new UserConfig.Builder()
                        .setUserName(userName)
                        .setServerId(serverId)
                        .setUserTags(vipLevel)
                        .setCustomData(customdata)
                        .build();
        GarriMexSupport.updateUserInfo( userConfig );

        // Refreshes the unread count for the user just logged in.
        fetchUnreadMessageCount();
    }

    // 每次未读消息数变化时都会执行相应逻辑
    public void startUnreadMessageCountPolling() {
        // No polling happens here. Counts are pushed by MESSAGE_ARRIVAL events, and URL clicks are
        // forwarded as well.
        registerAsyncEventListener(EventType.MESSAGE_ARRIVAL, new AsyncEventListener() {
            @Override
            public void onAsyncEventReceived(String jsonEventData, Acknowledgment acknowledgment) {
                AppLog.e(TAG, "EventType.MESSAGE_ARRIVAL jsonEventData: " + jsonEventData);
                try {
                    // 使用 JSONObject 解析 JSON 字符串
                    JSONObject jsonObject = new JSONObject(jsonEventData);

                    // 从 JSONObject 中取出需要的参数值
                    int msgCount = jsonObject.getInt("msgCount");
                    AppLog.e(TAG,"onMessageCountArrived msgCount=" + msgCount);
                    // For example, {"msgCount":3} is sent to the engine as "3" under
                    // garrimex/unreadCount.
                    MJSDK.sendMsgToEngine("garrimex", "unreadCount", String.valueOf(msgCount) );
                } catch (Exception e) {
                    // Parse errors are only printed, and the engine receives nothing.
                    e.printStackTrace();
                }
            }
        });

        registerAsyncEventListener(EventType.URL_CLICK, new AsyncEventListener() {
            @Override
            public void onAsyncEventReceived(String jsonEventData, Acknowledgment acknowledgment) {
                AppLog.e(TAG, "EventType.URL_CLICK jsonEventData: " + jsonEventData);

                try {

                    // 使用 JSONObject 解析 JSON 字符串
                    JSONObject jsonObject = new JSONObject(jsonEventData);

                    // 从 JSONObject 中取出需要的参数值
                    String url = jsonObject.getString("url");
                    AppLog.e(TAG,"onSpecificUrlClicked url: " + url);
                    // Clicked URLs go through the proxy path under "mj"/"specificUrl", not the
                    // garrimex channel.
                    MJSDK.sendMsgToEngineByProxy("mj", "specificUrl", url);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
