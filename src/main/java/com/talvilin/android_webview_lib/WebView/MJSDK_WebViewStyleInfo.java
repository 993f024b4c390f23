package com.talvilin.android_webview_lib.WebView;

import java.io.Serializable;

public class MJSDK_WebViewStyleInfo implements Serializable {
    public int     orientation        = 0;     //宿主参数为1和0。1横屏，0竖屏
    public boolean isNavBar           = false; //是否有导航条
    public String  title;                      //标题栏文本
    public String  titleColor;                 //标题颜色，支持hex字符串，如 "#FF000000" 或 "#000000"，为空时使用默认黑色
    public String  topNavBgKey;                //顶部背景图名称（drawable中的图片名），为空时使用默认 w_top_bg
    public String  topNavCloseBgKey;           //关闭按钮背景图名称（drawable中的图片名），为空时使用默认 w_nav_cus_icon_close
    public String  url;                        //加载Url
    //loadDealer
    public static IMJSDK_WebViewLoadDealer imjsdk_webViewLoadDealer;  //网页加载处理回调
}
