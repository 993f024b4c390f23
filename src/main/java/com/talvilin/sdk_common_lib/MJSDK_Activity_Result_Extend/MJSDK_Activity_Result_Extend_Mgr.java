package com.talvilin.sdk_common_lib.MJSDK_Activity_Result_Extend;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: MJSDK Activity Result Extend Mgr
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Activity_Result_Extend
 */

public class MJSDK_Activity_Result_Extend_Mgr {
    /**
     * Listeners are only ever added, never removed, and a listener registered twice is called
     * twice.
     */
    private static List<MJSDK_Activity_Result_Extend> rActivityResultObjs = new ArrayList<>();

    /**
     * onNewIntent callback function.
     *
     * @param intent
     */
    public static void onNewIntent(Intent intent) {
        // The size is re-read on every pass, so a listener added during dispatch is also called in
        // this round.
        for (int i = 0; i < rActivityResultObjs.size(); i++) {
            rActivityResultObjs.get(i).onNewIntent(intent);
        }
    }

    /**
     * Register activity result obj.
     *
     * @param obj
     */
    public static void registerActivityResultObj(MJSDK_Activity_Result_Extend obj) {
        rActivityResultObjs.add(obj);
    }
}
