package com.talvilin.sdk_common_lib.MJSDK_Common;

/**
 * @Description:MJSDK Component Version.
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public class MJSDK_ComponentVersion extends _AMJSDK_Common_BasicVersion {

    // -------------------- 变量定义 --------------------
    // 版本号tag
    private String _m_sTag;

    // -------------------- 函数定义 --------------------
    public MJSDK_ComponentVersion(String _componentTag, int _majorVersion, int _minorVersion, int _buildVersion, int _fixVersion) {
        // The base class keeps the four version numbers; this class adds only the tag.
        super(_majorVersion, _minorVersion, _buildVersion, _fixVersion);
        _m_sTag = _componentTag;
    }

    /**
     * 获取版本tag.
     * @return
     */
    public String getTag() {
        return _m_sTag;
    }

    // -------------------- 接口实现 --------------------
    @Override
    protected String getPrintHeader() {
        return "MJSDK Component: " + _m_sTag + " Version: ";
    }
}
