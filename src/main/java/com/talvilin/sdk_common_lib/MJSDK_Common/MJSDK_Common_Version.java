package com.talvilin.sdk_common_lib.MJSDK_Common;

/**
 * @Description: MJSDK Common Version.
 * @Package: com.talvilin.sdk_common_lib.MJSDK_Common
 */

public class MJSDK_Common_Version extends MJSDK_ComponentVersion {

    // -------------------- 实例化 --------------------
    private static MJSDK_Common_Version _g_instance = new MJSDK_Common_Version();

    /**
     * The instance is created eagerly, so the null branch is only a fallback.
     */
    public static MJSDK_Common_Version getInstance() {
        if (null == _g_instance) {
            _g_instance = new MJSDK_Common_Version();
        }

        return _g_instance;
    }

    // -------------------- 类定义 --------------------
    public MJSDK_Common_Version() {
        // 大版本，小版本，编译版本，修订号
        super("MJSDK_Common", 0, 3, 14, 0);
    }

    // -------------------- 接口实现 --------------------
    @Override
    protected String getPrintHeader() {
        return "MJSDK Common Version: ";
    }
}
