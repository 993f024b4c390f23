/*
 * Subscribes to AppsFlyer deep-link results and forwards direct deep links to the engine. init
 * registers a listener that logs the result status and stops on NOT_FOUND or ERROR. Otherwise it
 * reports the link text as SDK step 12201. A deferred link is then only logged; a direct link sets
 * bDeal and, on a new thread, waits three seconds before sending the link text to the engine as
 * "mj"/"deepLink".
 */
package com.talvilin.android_appsflyer_lib.AppsflyerMgr;

import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;
import com.talvilin.sdk_common_lib.MJSDK;
import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;

public class AppsflyerMgr {
    private static final String TAG = "AppsflyerMgr";

    /**
     * Becomes true once a direct deep link arrives; nothing shown here sets it back to false.
     */
    public static boolean bDeal = false;

    public static void init(){
        // This only registers the listener; each later result arrives through onDeepLinking.
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(DeepLinkResult deepLinkResult) {
                DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();

                if (dlStatus == DeepLinkResult.Status.FOUND) {
                    AppLog.e(TAG, "Deep link found");
                } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
                    AppLog.e(TAG, "Deep link not found");
                    return;
                } else {
                    // dlStatus == DeepLinkResult.Status.ERROR
                    DeepLinkResult.Error dlError = deepLinkResult.getError();
                    AppLog.e(TAG, "There was an error getting Deep Link data: " + dlError.toString());
                    return;
                }

                // deep link object
                DeepLink deepLinkObj = deepLinkResult.getDeepLink();

                // If deepLinkObj is null, toString throws and the catch returns, so the lines
                // below run only with a non-null object.
                try {
                    AppLog.e(TAG, "The DeepLink data is: " + deepLinkObj.toString());
                } catch (Exception e) {
                    AppLog.e(TAG, "DeepLink data came back null");
                    return;
                }

                MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(12201, deepLinkObj.toString());

                if (deepLinkObj.isDeferred()) {
                    AppLog.e(TAG, "This is a deferred deep link");
                }else {
                    AppLog.e(TAG, "This is a direct deep link");
                    bDeal = true;
                    // Delay before forwarding the direct deep link to the engine
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(3000);
                                AppLog.e(TAG, "direct deep link sendMsgToEngine");
                                MJSDK.sendMsgToEngine("mj", "deepLink", deepLinkObj.toString());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                }
            }
        });
    }
}
