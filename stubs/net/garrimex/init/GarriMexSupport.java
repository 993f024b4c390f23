// Stand-in for the GarriMex support-chat SDK's entry point: keeps its settings, the user and the
// language, answers its events on the main thread as JSON, and show() opens its screen
// (GarriMexSupportActivity). There is no help desk here, so no agent ever writes: the unread count
// is the number of agent messages the user has not seen, which stays 0.
package net.garrimex.init;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import net.garrimex.config.ApiConfig;
import net.garrimex.config.UserConfig;
import net.garrimex.config.enums.PublishCountryOrRegion;
import net.garrimex.event.Acknowledgment;
import net.garrimex.event.AsyncEventListener;
import net.garrimex.event.EventType;

import org.json.JSONObject;

import java.util.EnumMap;
import java.util.Map;

public class GarriMexSupport {
    private static final Map<EventType, AsyncEventListener> listeners = new EnumMap<>(EventType.class);
    private static Context context;
    private static boolean initialized;
    static PublishCountryOrRegion region;
    static String userId = "";
    static UserConfig userConfig = new UserConfig.Builder().build();
    static String language = "";
    private static int unreadCount = 0;

    public static void additionalSupportFor(PublishCountryOrRegion _region) {
        region = _region;
    }

    public static void initialize(Context _context, String _domain, String _appId) {
        context = _context;
        initialized = !TextUtils.isEmpty(_domain) && !TextUtils.isEmpty(_appId);
        post(EventType.INITIALIZATION, "isSuccess", initialized, "message",
                initialized ? "initialized: appId=" + _appId + ", domain=" + _domain : "domain and appId are required");
    }

    public static void registerAsyncEventListener(EventType eventType, AsyncEventListener listener) {
        synchronized (listeners) {
            listeners.put(eventType, listener);
        }
    }

    public static void fetchUnreadMessageCount() {
        if (initialized) {
            post(EventType.MESSAGE_ARRIVAL, "msgCount", unreadCount, null, null);
        }
    }

    public static void login(String _userId) {
        userId = _userId;
    }

    public static void updateUserInfo(UserConfig _userConfig) {
        userConfig = _userConfig;
    }

    public static void resetUserInfo() {
        userId = "";
        userConfig = new UserConfig.Builder().build();
    }

    public static void updateSDKLanguage(String _language) {
        language = _language;
    }

    public static void show(String entranceId) {
        show(new ApiConfig.Builder().setEntranceId(entranceId).build());
    }

    public static void show(ApiConfig apiConfig) {
        if (!initialized) {
            return;
        }
        unreadCount = 0;
        Intent intent = new Intent(context, GarriMexSupportActivity.class);
        intent.putExtra("entranceId", apiConfig.entranceId);
        intent.putExtra("welcomeMessage", apiConfig.welcomeMessage);
        intent.putExtra("userId", userId);
        intent.putExtra("userName", userConfig.userName);
        intent.putExtra("language", language);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // 事件在主线程以 JSON 文本交给该类型的监听者
    private static void post(final EventType type, String k1, Object v1, String k2, Object v2) {
        final String data;
        try {
            JSONObject json = new JSONObject().put(k1, v1);
            if (k2 != null) {
                json.put(k2, v2);
            }
            data = json.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AsyncEventListener listener;
                synchronized (listeners) {
                    listener = listeners.get(type);
                }
                if (listener != null) {
                    listener.onAsyncEventReceived(data, new Acknowledgment() {});
                }
            }
        });
    }
}
