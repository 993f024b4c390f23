/*
 * Setup hooks for each component: three init steps that return a boolean (one of them takes the
 * activity), plus a version factory and a third-party SDK start.
 */
package com.talvilin.sdk_common_lib.MJSDK_ComponentMgr;

import android.app.Activity;

import com.talvilin.sdk_common_lib.MJSDK_Common.MJSDK_ComponentVersion;

/**
 * 组件初始化接口：每个组件实现一个，由 MJSDK_ComponentMgr 依次调用
 */
public interface _IMJSDK_ComponentInitDealer
{
    boolean init(Activity _activity);

    MJSDK_ComponentVersion creatLibVersion();

    boolean initPreActivityCreate();

    boolean afterActivityCreate();

    void initThirdSdk();
}
