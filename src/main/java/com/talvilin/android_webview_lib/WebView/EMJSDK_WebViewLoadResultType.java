package com.talvilin.android_webview_lib.WebView;

/**
 * 网页加载结果类型，名称会作为文本回传，拼写保持不变
 */
public enum EMJSDK_WebViewLoadResultType {
    none,               // 未开始
    web_param_null,     // 无参数
    Web_LoadFail,       // 加载失败
    Web_Close,          // 关闭
    web_preLoad,        // 准备加载
    Web_LoadSuccess,    // 加载成功
    Web_DataReturning,  // 正在从远端获取数据
    Web_LoadingTimeOut  // 加载超时
}
