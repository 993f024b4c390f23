// Stand-in for AppsFlyer's DeepLinkListener.
package com.appsflyer.deeplink;

public interface DeepLinkListener
{
    void onDeepLinking(DeepLinkResult _result);
}
