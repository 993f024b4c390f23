/*
 * Holds the resource module's four-part version in static fields and checks whether it meets a
 * minimum that a caller requires. judgeResourceVersionIsEnough packs the required and current
 * versions into four-element arrays and passes them to compareVersion. When the required version
 * is higher, it logs the mismatch, reports step 10003 and returns false. The constructor hands the
 * component name and the given numbers to the base version class.
 */
package com.talvilin.android_resource_lib;

import com.talvilin.sdk_common_lib.MJSDK_Common.AppLog;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;
import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_PhpapiCommonLib_trace_sdkStep;

/*
 android版资源模块, 版本号定义工具类
*/
public class MJSDK_ResourceLib_Version extends MJSDK_ComponentVersion {

    public static final String TAG = "MJSDK_ResourceLib_Version";

    /**
     * These mutable statics form the current version, read by judgeResourceVersionIsEnough and
     * printResourceLibVersion; as written it is 0.2.15.0.
     */
    public static int majorVersion = 0; // android的第一级版本
    public static int minorVersion = 2; // android的第二级版本
    public static int buildVersion = 15; // android的第三级版本
    public static int fixVersion = 0; // android的第四级版本

    public MJSDK_ResourceLib_Version(int l_major_v, int l_minor_v, int l_build_v, int l_fix_v) {
        super("MJSDK_Resource", l_major_v, l_minor_v, l_build_v, l_fix_v);
    }

    public static boolean judgeResourceVersionIsEnough(int l_major_v, int l_minor_v, int l_build_v, int l_fix_v) {
        boolean isEnough = true;

        int[] targetVersion = {l_major_v, l_minor_v, l_build_v, l_fix_v};
        int[] curVersion = {majorVersion, minorVersion, buildVersion, fixVersion};

        if (compareVersion(targetVersion, curVersion) < 0) {
            isEnough = false;

            String targetVersionStr = l_major_v + "." + l_minor_v + "." + l_build_v + "." + l_fix_v;
            String curVersionStr = majorVersion + "." + minorVersion + "." + buildVersion + "." + fixVersion;
            AppLog.e(TAG, "组件依赖版本错误, getPrintHeader()=MJSDK_Resource, targetVersion=" + targetVersionStr + ", curVersion=" + curVersionStr);
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10003, "组件依赖版本错误, getPrintHeader()=MJSDK_Resource, targetVersion=" + targetVersionStr + ", curVersion=" + curVersionStr);
        }

        return isEnough;
    }

    //比较目标版本a与当前版本b：a较低返回1，相等返回0，a较高或长度不同返回-1
    private static int compareVersion(int[] a, int[] b) {
        int ret = 0;
        if (a.length != b.length)
            ret = -1;
        else {
            for (int i = 0; i < b.length; i++) {
                if (a[i] < b[i]) {
                    ret = 1;
                    return ret;
                } else if (a[i] > b[i]) {
                    ret = -1;
                    return ret;
                }
            }
        }

        return ret;
    }

    public static void printResourceLibVersion() {
        System.out.println("MJSDK_Resource_Version=" + majorVersion + "." + minorVersion + "." + buildVersion + "." + fixVersion);
    }
}
