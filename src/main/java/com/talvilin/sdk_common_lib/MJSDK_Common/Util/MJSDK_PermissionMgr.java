/*
 * Checks and requests single runtime permissions against the SDK's main activity.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.talvilin.sdk_common_lib.MJSDK;

/**
 * 处理动态权限申请。
 */
public class MJSDK_PermissionMgr {

    // 判断权限是否开启
    public static boolean hasPermission(String mj_permission) {
        Activity mainAct = MJSDK.getMainActivity();
        return ContextCompat.checkSelfPermission(mainAct, mj_permission) == PackageManager.PERMISSION_GRANTED;
    }

    // 请求权限
    public static void requestPermission(String mj_permission, int rCode){
        // 仅在Android 10以下申请
        if (Build.VERSION.SDK_INT < 29) {
            Activity mainAct = MJSDK.getMainActivity();
            ActivityCompat.requestPermissions(mainAct, new String[]{mj_permission}, rCode);
        }
    }
}
