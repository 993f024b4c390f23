/*
 * Fans the host Activity's lifecycle, result, permission and focus callbacks out to every
 * registered listener, in registration order. The listener list is static and shared by all
 * methods, with no locking. Registering the same object twice makes it receive each callback
 * twice.
 */
package com.talvilin.sdk_common_lib.MJSDK_Lifecycle;

import android.content.Intent;
import android.os.Bundle;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common._IMJSDK_Activity_Result;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责调用_IMJSDK_Activity_Result的回调方法
 */
public class MJSDK_MainActivity_Lifecycle {

    private static String TAG="MJSDK_MainActivity_Lifecycle";
    /**
     * Holds listeners in registration order, duplicates included, and the dispatch methods below
     * walk it by index.
     */
    private static List<_AMJSDK_MainActivity_Lifecycle> m_activityResultObjs = new ArrayList<>();

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The size is re-read on every pass, so a listener registered during dispatch is also
        // called in the same loop. A listener that unregisters itself shifts the rest down, and
        // the next one is skipped.
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onActivityResult(requestCode,resultCode,data);
        }

    }

    public static void onBackPressed() {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onBackPressed();
        }

    }

    public static void onCreate(Bundle savedInstanceState) {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onCreate(savedInstanceState);
        }
    }

    public static void onDestroy() {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onDestroy();
        }
    }

    public static void onNewIntent(Intent intent) {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onNewIntent(intent);
        }
    }

    public static void onPause() {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onPause();
        }
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    public static void onRestart() {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onRestart();
        }
    }

    public static void onResume() {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onResume();
        }
    }

    public static void onStart() {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onStart();
        }
    }

    public static void onStop() {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onStop();
        }
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        for(int i=0;i<m_activityResultObjs.size();i++){
            m_activityResultObjs.get(i).onWindowFocusChanged(hasFocus);
        }
    }

    /**
     * There is no duplicate check, so every add produces one more callback per event.
     */
    public static void registerActivityResultObj(_AMJSDK_MainActivity_Lifecycle _obj){
        m_activityResultObjs.add(_obj);
    }

    /**
     * The parameter's static type is an object, so List.remove(Object) is chosen rather than the
     * index overload. It drops only the first equal entry.
     */
    public static void unRegisterActivityResultObj(_IMJSDK_Activity_Result _obj){
        if(m_activityResultObjs.contains(_obj)){
            m_activityResultObjs.remove(_obj);
        }else{
            // An object that is not registered is only logged, and the list stays unchanged.
            AppLog.i("MJSDK_Activity_Result", "未包含对象");
        }
    }
}
