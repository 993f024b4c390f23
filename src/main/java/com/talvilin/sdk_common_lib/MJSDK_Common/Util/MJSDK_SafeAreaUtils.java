/*
 * Reports a view's safe-area insets as a "left|top|right|bottom" string of pixel values.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common.Util;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;

public class MJSDK_SafeAreaUtils {
    public static String getCurrentSafeArea(View view) {

        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        if (windowInsets !=  null) {
            Insets systemBarInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout());

            // Each side takes the larger of the system bar inset and the display cutout inset, so
            // a top status bar of 80 with a cutout of 96 gives 96 for top.
            String safeAreaInfo = Math.max(systemBarInsets.left, insets.left) + "|" +
                    Math.max(systemBarInsets.top, insets.top) + "|" +
                    Math.max(systemBarInsets.right, insets.right) + "|" +
                    Math.max(systemBarInsets.bottom, insets.bottom);
            AppLog.i("SafeAreaUtils", safeAreaInfo);
            return safeAreaInfo;
        }
        // Reached when the view has no root insets, for example before it is attached to a window.
        return "0|0|0|0";
    }
}
