/*
 * Stores a four-part version (major, minor, build, fix) fixed at construction and lets subclasses
 * supply the text printed before it. judgeVersionIsEnough compares a required version with this
 * one field by field. On failure it logs the mismatch and reports it through the shared step
 * reporter with event 10003.
 */
package com.talvilin.sdk_common_lib.MJSDK_Common;

/**
 * @Description: MJSDK Version manager.
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public abstract class _AMJSDK_Common_BasicVersion {
    public static final String TAG = "_AMJSDK_Common_BasicVersion";
    // -------------------- 变量定义 --------------------
    // 大版本
    private int _m_iMajorVersion;
    // 小版本
    private int _m_iMinorVersion;
    // 编译版本
    private int _m_iBuildVersion;
    // 修订号
    private int _m_iFixVersion;

    // -------------------- 函数定义 --------------------

    /**
     * 构造函数.
     * @param _majorVersion
     * @param _minorVersion
     * @param _buildVersion
     * @param _fixVersion
     */
    public _AMJSDK_Common_BasicVersion(int _majorVersion, int _minorVersion, int _buildVersion, int _fixVersion) {
        _m_iMajorVersion = _majorVersion;
        _m_iMinorVersion = _minorVersion;
        _m_iBuildVersion = _buildVersion;
        _m_iFixVersion = _fixVersion;
    }

    /**
     * 获取大版本
     *
     * @return majorVersion
     */
    public int getMajorVersion() {
        return _m_iMajorVersion;
    }

    /**
     * 获取小版本
     *
     * @return
     */
    public int getMinorVersion() {
        return _m_iMinorVersion;
    }

    /**
     * 获取编译版本
     *
     * @return
     */
    public int getBuildVersion() {
        return _m_iBuildVersion;
    }

    /**
     * 返回修订号
     *
     * @return
     */
    public int getFixVersion() {
        return _m_iFixVersion;
    }

    /**
     * 输出版本
     */
    public void printVersion() {
        // Prints to standard output rather than through AppLog, so it is not gated by the SHOWLOG
        // setting.
        System.out.println(getPrintHeader() + _m_iMajorVersion + "." + _m_iMinorVersion + "." + _m_iBuildVersion + "." + _m_iFixVersion);
    }

    /**
     * 判断当前版本号是否不低于目标版本号
     *
     * @param _majorV
     * @param _minorV
     * @param _buildV
     * @param _fixV
     * @return
     */
    public boolean judgeVersionIsEnough(int _majorV, int _minorV, int _buildV, int _fixV) {
        boolean _ret;

        int[] targetVersion = new int[]{_majorV, _minorV, _buildV, _fixV};
        int[] curVersion = new int[]{_m_iMajorVersion, _m_iMinorVersion, _m_iBuildVersion, _m_iFixVersion};
        _ret = compareVersion(targetVersion, curVersion) >= 0;

        if (!_ret) {
            String targetVersion_str = _majorV + "." + _minorV + "." + _buildV + "." + _fixV;
            String curVersion_str = _m_iMajorVersion + "." + _m_iMinorVersion + "." + _m_iBuildVersion + "." + _m_iFixVersion;
            AppLog.e(TAG, "组件依赖版本错误, getPrintHeader()=" + getPrintHeader() + ", targetVersion=" + targetVersion_str + ", curVersion=" + curVersion_str);

            // 记录mjsdk的错误上报
            MJSDK_PhpapiCommonLib_trace_sdkStep.getInstance().sdkStepReport(10003,
                    "组件依赖版本错误, getPrintHeader()=" + getPrintHeader() + ", targetVersion=" + targetVersion_str + ", curVersion=" + curVersion_str);
        }

        return _ret;
    }

    // -------------------- 函数实现 --------------------
    private static int compareVersion(int[] v1, int[] v2) {
        // Compares position by position and stops at the first difference; arrays of different
        // lengths give -1. The only caller here always passes four elements, so that branch is not
        // reached from judgeVersionIsEnough.
        int ret = -1;
        if (v1.length != v2.length)
            return ret;

        int length = v2.length;
        for (int i = 0; i < length; i++) {
            int v1_i = v1[i];
            int v2_i = v2[i];

            // Returns 1 when v1 is lower, the reverse of the usual compareTo(v1, v2) sign.
            if (v1_i < v2_i)
                return 1;
            else if (v1_i > v2_i)
                return -1;
        }

        return 0;
    }

    // -------------------- 接口定义 --------------------

    /**
     * 打印头
     *
     * @return
     */
    protected abstract String getPrintHeader();
}
