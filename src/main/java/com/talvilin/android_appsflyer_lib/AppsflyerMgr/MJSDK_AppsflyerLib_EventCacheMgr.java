/*
 * Holds custom events that arrive before the third-party SDK is initialised and replays them
 * later. addCustomEvent stores an event under its key and replaces any earlier event with the same
 * key. checkAndReport does nothing until MJSDK_AppsflyerLib_InitDealer.isThirdInit is true; after
 * that it sends one cached event and removes it.
 */
package com.talvilin.android_appsflyer_lib.AppsflyerMgr;

import com.talvilin.android_appsflyer_lib.AppsflyerAnalyticsMgr;
import com.talvilin.android_appsflyer_lib.MJSDK_AppsflyerLib_InitDealer;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MJSDK_AppsflyerLib_EventCacheMgr {
    public static final String TAG = "MJSDK_AppsflyerLib_EventCacheMgr";

    /**
     * HashMap iteration order is unspecified, so which cached event is sent first is not fixed.
     */
    private static Map<String, Map<String, Object>> customEventMap = new HashMap<>();

    public static void addCustomEvent(String eventKey, Map<String, Object> eventValue) {
        customEventMap.put(eventKey, eventValue);
    }

    public static void checkAndReport() {
        if (!MJSDK_AppsflyerLib_InitDealer.isThirdInit) {
            AppLog.i(TAG, "未初始化，直接返回");
            return;
        }

        if (customEventMap.size() > 0) {
            AppLog.i(TAG, "customEventMap.size(): " + customEventMap.size());
            Iterator<Map.Entry<String, Map<String, Object>>> iter = customEventMap.entrySet().iterator();
            if (iter.hasNext()) {
                Map.Entry<String, Map<String, Object>> entry = iter.next();
                String key = entry.getKey();
                Map<String, Object> val = entry.getValue();

                // The original message was already answered with 60304 when it was cached, so no
                // committer is passed.
                AppsflyerAnalyticsMgr.customEvent(key, val, null);

                // At most one entry is sent and removed per call, so N cached events need N calls.
                customEventMap.remove(key);
            }
        }
    }
}
